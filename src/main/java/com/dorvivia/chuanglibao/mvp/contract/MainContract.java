/*
 * Declares the Model, View and Presenter types for one screen, tied together by making Presenter a
 * BasePresenter over this View and Model. Each of the five Model requests takes an HttpCallback.
 * The Presenter declares the same five requests with the same arguments but without the callback.
 * View has one result method per request.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface MainContract {

    interface Model extends BaseModel {
        void getNewNotice(String userId,HttpCallback httpCallback);
        void checkVersion(CheckVersionOnBean checkVersionOnBean,HttpCallback httpCallback);
        void loginManger(String type,String code,HttpCallback callback);
        /**
         * This is the only request here keyed by an int rather than a String; the Presenter
         * version takes just that int.
         */
        void getUnReadNo(int type,HttpCallback callback);
        void getUserInfo(String userId,HttpCallback callback);
    }

    interface View extends IBaseView{
        void getNewNoticeSuccess(String type,String msg);
        /**
         * Receives four separate strings rather than a bean, so whoever calls it must split the
         * response into these values first.
         */
        void CheckUpdateBack(String isenforce,String code,String url,String getUpdate);
        void loginMangerSuccess(ManagerInfoBean mInfoBean);
        void getUnReadNoSuccess(String result);
        void getUserSuccess(UserInfoOutBean.Data data);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getNewNotice(String userId);
        public abstract void checkVersion(CheckVersionOnBean checkVersionOnBean);
        public abstract void loginManger(String type,String code);
        public abstract void getUnReadNo(int type);
        public abstract void getUserInfo(String userId);
    }
}
