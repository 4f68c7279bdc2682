/*
 * MVP types for fetching TongDaoOutBean data for a user token, an int amount, and the bankCard and
 * quickBank ints. The Presenter also takes the pull-to-refresh list, and the View receives the
 * result bean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface JwxfPayWayContract {
    interface View extends IBaseView{
          void getTongDaoSuccess(TongDaoOutBean tongDaoOutBean);
    }
    interface Model extends BaseModel{
        /**
         * amount, bankCard and quickBank are ints, so callers convert these values to integers
         * before the call.
         */
        void getTongDao(String userToken, int amount,int bankCard, int quickBank, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getTongDao(String userToken, int amount,int bankCard, int quickBank, PullToRefreshListView pullToRefreshListView);
    }
}
