/*
 * Loads record data for a RainOnBean request and delivers the Data part of a RainTwoOutBean reply
 * to the view when nResul is 1. Both callback paths first end the caller's pull-to-refresh and
 * dismiss the loading view. This method never calls showLoadingView itself.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainTwoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.XinYongRecordContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class XinYongRecordPresenter extends XinYongRecordContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void getData(RainOnBean bean,final PullToRefreshListView listView) {
        mModel.getData(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try {
                        // The parsed bean shadows the request parameter that is also named bean.
                        RainTwoOutBean bean = mGson.fromJson(response,RainTwoOutBean.class);
                        if(bean != null){
                            if(bean.getnResul() == 1){
                                mView.getDataSuccess(bean.getData());
                            } else {
                                // A failed result with an empty message gives no feedback beyond
                                // the stopped refresh.
                                if(!TextUtils.isEmpty(bean.getsMessage())){
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e){
                        // Exceptions are only printed; the refresh and loading view were already
                        // cleared above.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
