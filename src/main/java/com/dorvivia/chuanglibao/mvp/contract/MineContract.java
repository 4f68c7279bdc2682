/*
 * Declares Model, View and Presenter for a screen that loads user info, checks for a version
 * update and changes the head image. Model requests report through an HttpCallback. The Presenter
 * drops the callback. Its getUserInfo adds an int type and a pull-to-refresh scroll view that the
 * Model never receives.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface MineContract {

    interface Model extends BaseModel {
        void getUserInfo(String userId,HttpCallback callback);
        void checkVersion(CheckVersionOnBean checkVersionOnBean,HttpCallback httpCallback);
        /**
         * path is given as a String, not a file or stream, so the Model has to resolve it into
         * upload data itself.
         */
        void changeHead(String userId,String path,HttpCallback callback);
    }

    interface View extends IBaseView{
        /**
         * type matches the int given to the Presenter getUserInfo, so one View method can tell
         * apart results from different calls.
         */
        void getUserSuccess(UserInfoOutBean.Data data,int type);
        /**
         * Same four-string shape as CheckUpdateBack in MainContract.
         */
        void CheckUpdateBack(String isenforce,String code,String url,String getUpdate);
        void changeHeadSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getUserInfo(String userId,int type,PullToRefreshScrollView pullToRefreshScrollView);
        public abstract void checkVersion(CheckVersionOnBean checkVersionOnBean);
        public abstract void changeHead(String userid,String path);
    }
}
