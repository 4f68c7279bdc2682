/*
 * Loads the payment channels for a pay type, pay class, agent and abroad flag into a
 * pull-to-refresh list. The reply is mapped by Gson into TongDaoOutBean. When nResul is 1 the
 * whole bean goes to getTongDaoSuccess; otherwise its sMessage is toasted. Both callbacks first
 * stop the list refresh and the loading view.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfPayWayContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

/**
 * TODO 交维学费---支付通道
 *
 */

public class JwxfPayWayPresenter extends JwxfPayWayContract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void getTongDao(String payType, int payClass, int agentID, int abroad,final PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getTongDao(payType, payClass, agentID, abroad, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Refresh and loading are cleared before parsing, so a parse exception cannot
                // leave either of them running.
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        TongDaoOutBean bean = mGson.fromJson(response, TongDaoOutBean.class);
                        if (bean != null && bean.getnResul() == 1) {
                            // The view receives the whole bean, not just its list, so paging or
                            // other fields stay available to it.
                            mView.getTongDaoSuccess(bean);
                        } else {
                            if (!TextUtils.isEmpty(bean.getsMessage())) {
                                mView.showToast(bean.getsMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
