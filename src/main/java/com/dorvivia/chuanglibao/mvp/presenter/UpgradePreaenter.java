/*
 * Fetches upgrade information through the model and routes the outcome to the view, with a loading
 * view shown while the request runs. The model answers through an HttpCallback. A parsed bean
 * whose nResul is 1 goes to the view, while failures and unsuccessful server results become
 * toasts.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UpgradeOutBean;
import com.dorvivia.chuanglibao.mvp.contract.UpgradeContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class UpgradePreaenter extends UpgradeContract.Presenter{


    /**
     * One Gson instance, reused by the callback to parse each response body.
     */
    Gson mGson = new Gson();

    @Override
    public void getUpgradeInfo() {
        mView.showLoadingView();
        mModel.getUpgradeInfo(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The loading view is dismissed first, so it closes even when the error message is
                // empty and no toast follows.
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }
            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try {
                        UpgradeOutBean bean = mGson.fromJson(response,UpgradeOutBean.class);
                        // Only a result code of 1 counts as success; any other code falls through
                        // to the server message.
                        if(bean != null && bean.getnResul() == 1){
                            mView.getUpgradeSucess(bean);
                        } else {
                            if(!TextUtils.isEmpty(bean.getsMessage())){
                                mView.showToast(bean.getsMessage());
                            }
                        }
                    } catch (Exception e){
                        // Parse errors and exceptions thrown inside the handler are only printed,
                        // after the loading view has already been dismissed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
