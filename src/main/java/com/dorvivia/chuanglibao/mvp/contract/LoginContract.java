/*
 * MVP types for login: the Presenter takes a phone number and password, the Model sends them with
 * an HttpCallback, and the View's success hook receives the user info bean with a userId and
 * phone.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface LoginContract {

    interface View extends IBaseView{
       /**
        * userId and phone are passed alongside the UserInfoOutBean.
        */
       void loginSuccess(UserInfoOutBean userInfoOutBean, String userId, String phone);
    }

    interface Model extends BaseModel{
        void login(String phone, String password, HttpCallback httpCallback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void login(String phone, String password);
    }
}
