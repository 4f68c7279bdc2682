/*
 * Declares Model, View and Presenter for loading user info by user id. The Model reports through
 * an HttpCallback. The View gets the result along with a separate no-argument stepWay method.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface SetUpContract {

    interface Model extends BaseModel {
        void getUserInfo(String userId,HttpCallback callback);
    }

    interface View extends IBaseView{
        /**
         * Receives the whole UserInfoOutBean rather than its Data part, unlike the other contracts
         * here.
         */
        void getUserSuccess(UserInfoOutBean info);
        /**
         * No Presenter or Model method here matches it.
         */
        void stepWay();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getUserInfo(String userId);
    }
}
