/*
 * Declares Model, View and Presenter for a screen that loads a banner, manager data, a paged video
 * list, a manager login and user info. Model requests report through an HttpCallback. The
 * Presenter mirrors them without the callback, but its getUserInfo also takes a pull-to-refresh
 * scroll view that the Model never sees.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface MainFragmentContract2 {

    interface Model extends BaseModel {
        void getBannerInfo(HttpCallback httpCallback);
        void getManager(String userId,HttpCallback callback);
        /**
         * The four ints are the page number, page size and two filters, passed unchanged from the
         * Presenter method of the same name.
         */
        void getVideo(int currPage,int pageSize,int searchBy,int videoType,HttpCallback callback);
        void loginManger(String type,String code,HttpCallback callback);
        void getUserInfo(String userId,HttpCallback callback);
    }

    interface View extends IBaseView{
        void loginMangerSuccess(ManagerInfoBean mInfoBean);
        /**
         * Unlike getBannerInfoSuccess in MainFragmentContract, this one receives only a url string
         * and no banner list.
         */
        void getBannerInfoSuccess(String url);
        void getManagerSucess();
        void getVideoSucess(VideoOutBean videoOutBean);
        void getUserSuccess(UserInfoOutBean.Data data);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getManager(String userId);
        public abstract void getBannerInfo();
        public abstract void getVideo(int currPage,int pageSize,int searchBy,int videoType);
        public abstract void loginManger(String type,String code);
        public abstract void getUserInfo(String userId,PullToRefreshScrollView pullToRefreshScrollView);
    }
}
