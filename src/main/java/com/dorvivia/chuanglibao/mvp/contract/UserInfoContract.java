/*
 * Declares the roles for reading a user's info and changing the head picture. Each presenter
 * method maps to a model method that takes the same strings plus an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface UserInfoContract {
    abstract class Presenter extends BasePresenter<UserInfoContract.View, UserInfoContract.Model> {
        /**
         * The type value is not sent to the model. It only comes back to the view in
         * getUserSuccess, beside the data.
         */
        public abstract void getUserInfo(String userId, int type);

        public abstract void changeHead(String userId, String pic);

    }

    interface View extends IBaseView {
        void getUserSuccess(UserInfoOutBean.Data data, int type);

        void changeHeadSuccess();
    }

    interface Model extends BaseModel {
        void getUserInfo(String userId, HttpCallback httpCallback);

        void changeHead(String userId, String pic, HttpCallback httpCallback);

    }
}
