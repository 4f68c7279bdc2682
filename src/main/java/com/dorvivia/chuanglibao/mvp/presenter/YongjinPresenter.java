/*
 * Fetches two kinds of data for a merchant number through the model, neither with a loading view.
 * getProfitMessage passes the raw response string to the view without parsing it. getMemberMessage
 * parses a MemberOutBean and delivers it only when nResul is 1. Transport failures in both are
 * toasted through ToastUtils with the presenter's context, while server messages use the view's
 * showToast.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MemberOutBean;
import com.dorvivia.chuanglibao.mvp.contract.YongjinContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

public class YongjinPresenter extends YongjinContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void getProfitMessage(String mchtNo) {
        mModel.getProfitMessage(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    // The view receives unparsed JSON text and must read its result code itself.
                    mView.getProfitSucess(response);
                }
            }
        });
    }

    @Override
    public void getMemberMessage(String mchtNo) {
        mModel.getMemberMessage(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        MemberOutBean bean = mGson.fromJson(response,MemberOutBean.class);
                        // Because both branches check bean for null, a null parse result produces
                        // neither a view call nor a toast.
                        if(bean != null && bean.getnResul() == 1){
                            mView.getMemberSucess(bean);
                        } else if(bean != null && !TextUtils.isEmpty(bean.getsMessage())){
                            mView.showToast(bean.getsMessage());
                        }
                    } catch (Exception e){
                        // Malformed JSON is only printed, and the view gets no call.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
