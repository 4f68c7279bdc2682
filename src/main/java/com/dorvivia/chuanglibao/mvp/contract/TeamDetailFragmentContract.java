/*
 * Declares the roles for loading team detail pages. The presenter takes a TeamDetailOnBean, a page
 * number and a PullToRefreshListView, while the model takes only the bean and an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TeamDetailOnBean;
import com.dorvivia.chuanglibao.bean.TeamItemOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface TeamDetailFragmentContract {
    abstract class Presenter extends BasePresenter<TeamDetailFragmentContract.View, TeamDetailFragmentContract.Model> {
        /**
         * The page argument is not passed to the model call. The view later receives the data
         * together with a separate size value.
         */
        public abstract void getTeamDetailInfo(TeamDetailOnBean teamDetailOnBean, int page, PullToRefreshListView pullToRefreshListView);
    }

    interface View extends IBaseView {
        void getTeamDetailInfoSuccess(TeamItemOutBean.Data urlData, int size);
    }

    interface Model extends BaseModel {
        void getTeamDetailInfo(TeamDetailOnBean teamDetailOnBean, HttpCallback httpCallback);
    }
}
