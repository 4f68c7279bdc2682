/*
 * Fetches the team info for a merchant number and passes its data to the view. It ends the list
 * refresh before dismissing the loading view, and does both on failure and success alike. Gson
 * maps the response onto TeamOutBean: nResul 1 hands over getData(), and otherwise sMessage is
 * toasted when present.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TeamOutBean;
import com.dorvivia.chuanglibao.mvp.contract.TeamContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class TeamPresenter extends TeamContract.Presenter {
    /**
     * Reused across callbacks. It is private here, while the sibling presenters leave the field
     * package-visible.
     */
    private Gson mGson = new Gson();

    @Override
    public void getTeamInfo(String mercantNo, PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getTeamInfo(mercantNo, new HttpCallback() {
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
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // A parse exception thrown here is caught below and only logged.
                        TeamOutBean bean = mGson.fromJson(response, TeamOutBean.class);
                        if (bean != null) {
                            // Only status 1 delivers data, which may be null if the key is absent.
                            if (bean.getnResul() == 1) {
                                mView.getTeamInfoSuccess(bean.getData());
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
}
