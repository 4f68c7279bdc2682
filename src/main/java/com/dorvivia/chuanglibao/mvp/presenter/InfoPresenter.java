/*
 * Fetches paged push messages and marks single messages as read. getMessage maps the whole reply
 * with Gson into MessageOutBean and hands its item list and page count to getMessageSuccess. It
 * stops the pull-to-refresh list first on both outcomes. getMessage does not show or dismiss the
 * loading view, so the refreshing list is its only progress signal. remarkRead only manages the
 * loading view and toasts network errors.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.mvp.contract.InfoContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public class InfoPresenter extends InfoContract.Presenter {

    Gson mGson = new Gson();
    @Override
    public void getMessage(String merchantNo, String pageSize, String pageIndex, final int type, final PullToRefreshListView mListView) {
        mModel.getMessage(merchantNo, pageSize, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        MessageOutBean bean = mGson.fromJson(response, MessageOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                // If nResul is 1 but the reply has no data object, the view still
                                // gets getMessageSuccess, with a null list and page count 0, so
                                // that method must accept a null list.
                                ArrayList<MessageOutBean.Item> list = null;
                                int nPageCount = 0;
                                if (bean.getData() != null) {
                                    list = bean.getData().getSmsPushDetail();
                                    nPageCount = bean.getData().getnPageCount();
                                }
                                mView.getMessageSuccess(list, nPageCount, type);
                            } else {
                                if (!TextUtils.isEmpty(bean.getsMessage())) {
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void remarkRead(String smsId, String merchantId) {
        mView.showLoadingView();
        mModel.remarkRead(smsId, merchantId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // The response body is ignored, so the view gets no callback confirming the read
                // mark.
                mView.dismissLoadingView();
            }
        });
    }
}
