/*
 * Fetches the pay types for a scan payment and hands the channel list to the view. The caller
 * passes in its pull-to-refresh list so both callback paths can end the refresh animation along
 * with the loading view. Gson maps the response onto TongDaoOutBean, the same shape
 * TongDaoPresenter reads.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.PayTypeOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.ScanTypeContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public class ScanTypePresenter extends ScanTypeContract.Presenter {
    /**
     * One Gson instance per presenter, reused by each callback.
     */
    Gson mGson = new Gson();
    @Override
    public void getPayType(PayTypeOnBean bean, PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getPayType(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // The refresh is ended on failure too; otherwise the list would stay in its
                // refreshing state.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        TongDaoOutBean bean = mGson.fromJson(response, TongDaoOutBean.class);
                        // nResul 1 passes getData() to the view as is, and it is null if the key
                        // was absent. Otherwise sMessage is shown when present. Malformed JSON
                        // throws in fromJson and is only logged.
                        if (bean != null && bean.getnResul() == 1) {
                            ArrayList<TongDaoOutBean.DataBean> data = bean.getData();
                            mView.getPayTypeSuccess(data);
                        } else if (bean != null && !TextUtils.isEmpty(bean.getsMessage())) {
                            mView.showToast(bean.getsMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
