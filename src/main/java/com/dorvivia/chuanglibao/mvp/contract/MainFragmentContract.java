/*
 * Declares the Model, View and Presenter for a screen that loads banners, an info list, manager
 * data, a manager login and user info. Model requests all report through an HttpCallback.
 * Presenter methods take the same arguments without the callback, except getUserInfo, which also
 * takes a pull-to-refresh scroll view. Each View method receives the result of one request.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.BannerOutBean;
import com.dorvivia.chuanglibao.bean.InfoListOnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.List;

public interface MainFragmentContract {

    interface Model extends BaseModel {
        void getBannerInfo(HttpCallback httpCallback);
        /**
         * The request is described by an InfoListOnBean rather than by loose arguments, and the
         * Presenter passes that bean through unchanged.
         */
        void getInfoList(InfoListOnBean infoListOnBean,HttpCallback httpCallback);
        void getManager(String userId,HttpCallback callback);
        void getManagerInfo(HttpCallback callback);
        void loginManger(String type,String code,HttpCallback callback);
        void getUserInfo(String userId,HttpCallback callback);
    }

    interface View extends IBaseView{
        void loginMangerSuccess(ManagerInfoBean mInfoBean);
        void getBannerInfoSuccess(List<BannerOutBean> bannerOutBean,String url);
        /**
         * Gets two Announcement values at once, so one info-list response has to be split into
         * both before this is called.
         */
        void getInfoListSuccess(MainInfoOutBean.Announcement appMessage,MainInfoOutBean.Announcement companyMessage);
        void getManagerInfoSuccess(List<ManagerOutBean> managerOutBean,String url);
        /**
         * Takes no arguments, so a successful getManager leaves nothing for the View beyond the
         * fact that it finished.
         */
        void getManagerSucess();
        void getUserSuccess(UserInfoOutBean.Data data);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getManager(String userId);
        public abstract void getBannerInfo();
        public abstract void getInfoList(InfoListOnBean infoListOnBean);
        public abstract void getManagerInfo();
        public abstract void loginManger(String type,String code);
        /**
         * Only the Presenter side receives the scroll view; the Model getUserInfo gets only the
         * user id, so anything done to that view has to happen in the Presenter.
         */
        public abstract void getUserInfo(String userId,PullToRefreshScrollView pullToRefreshScrollView);
    }
}
