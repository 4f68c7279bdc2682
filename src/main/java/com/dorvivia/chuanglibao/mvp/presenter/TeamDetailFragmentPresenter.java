/*
 * Loads team detail items for a request bean and passes them to the view along with the caller's
 * type, so the view gets back the same type it asked with. The caller's pull-to-refresh list has
 * its refresh ended on both paths, beside the loading view. Gson maps the response onto
 * TeamItemOutBean: nResul 1 means success, and otherwise sMessage is toasted.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TeamDetailOnBean;
import com.dorvivia.chuanglibao.bean.TeamItemOutBean;
import com.dorvivia.chuanglibao.mvp.contract.TeamDetailFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class TeamDetailFragmentPresenter extends TeamDetailFragmentContract.Presenter {
    /**
     * Shared by each callback of this presenter.
     */
    Gson mGson = new Gson();

    @Override
    public void getTeamDetailInfo(TeamDetailOnBean bean, int type, PullToRefreshListView mListView) {
        mView.showLoadingView();
        mModel.getTeamDetailInfo(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // Ended on failure as well, so a failed pull does not leave the list spinning.
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // This local bean shadows the request parameter, so inside the callback
                        // only the response bean is reachable.
                        TeamItemOutBean bean = mGson.fromJson(response, TeamItemOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                // type is captured from the call and echoed back unchanged.
                                // getData() may be null if the key is absent.
                                mView.getTeamDetailInfoSuccess(bean.getData(), type);
                            } else {
                                if (!TextUtils.isEmpty(bean.getsMessage())) {
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON is only logged; the loading view and refresh have already
                        // been cleared above.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
