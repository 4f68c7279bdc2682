/*
 * Declares Model, View and Presenter for loading user info and changing the head image. Model
 * requests report through an HttpCallback. The Presenter getUserInfo also takes a pull-to-refresh
 * scroll view that the Model never sees. changeHeadSuccess receives no data.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface MineFragmentContract {

    interface Model extends BaseModel {
        void getUserInfo(String userId,HttpCallback callback);
        /**
         * The Presenter changeHead takes the same two strings, in the same order, as this Model
         * method.
         */
        void changeHead(String userId,String path,HttpCallback callback);
    }

    interface View extends IBaseView{
        void getUserSuccess(UserInfoOutBean.Data data);
        /**
         * Takes no arguments, so after a successful change the View has to refresh any head image
         * data on its own.
         */
        void changeHeadSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getUserInfo(String userId,PullToRefreshScrollView pullToRefreshScrollView);
        public abstract void changeHead(String userid,String path);
    }
}
