/*
 * Declares the roles for loading team information by user id. The presenter receives the id and a
 * PullToRefreshListView, the model sends only the id with an HttpCallback, and the view gets
 * TeamOutBean.Data.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TeamOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface TeamContract {
    abstract class Presenter extends BasePresenter<TeamContract.View, TeamContract.Model> {
        /**
         * The model signature has no list view parameter, so only the presenter side can act on
         * it.
         */
        public abstract void getTeamInfo(String userId, PullToRefreshListView pullToRefreshListView);
    }

    interface View extends IBaseView {
        void getTeamInfoSuccess(TeamOutBean.Data data);
    }

    interface Model extends BaseModel {
        void getTeamInfo(String userId, HttpCallback httpCallback);
    }
}
