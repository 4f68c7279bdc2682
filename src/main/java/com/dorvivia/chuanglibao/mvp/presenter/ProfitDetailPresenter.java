/*
 * Fetches one page of profit-sharing detail records through the model and routes the result to the
 * view. A loading indicator is shown first, and both callbacks clear it and end the
 * pull-to-refresh animation before they look at the body. A parsed reply with nResul 1 goes to the
 * view along with the caller's inType. Other replies surface only their sMessage.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.mvp.contract.ProfitDetailContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class ProfitDetailPresenter extends ProfitDetailContract.Presenter {
    /**
     * Reused for every reply this presenter parses, since a Gson instance can serve any number of
     * calls.
     */
    Gson mGson = new Gson();

    @Override
    public void getFenRunDetail(final PullToRefreshListView listView, String merchantNo, String source, String startDate, String endDate, String pageSize, String pageIndex, String merchantType, String type, final int inType) {
        mView.showLoadingView();
        mModel.getFenRunDetail(merchantNo, source, startDate, endDate, pageSize, pageIndex, merchantType, type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    FenRunDeatilOutBean bean;
                    try {
                        bean = mGson.fromJson(response, FenRunDeatilOutBean.class);
                    } catch (JsonParseException e) {
                        return;
                    }
                    if (bean != null && bean.getnResul() == 1) {
                        mView.getFenRunDetailSucess(bean, inType);
                    } else if (bean != null && !TextUtils.isEmpty(bean.getsMessage())) {
                        mView.showToast(bean.getsMessage());
                    }
                }
            }
        });
    }
}
