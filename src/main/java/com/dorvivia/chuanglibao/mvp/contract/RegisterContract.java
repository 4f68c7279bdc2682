/*
 * Declares Model, View and Presenter for sign-up: a getRandom request by phone and type, a code
 * check, and registration. Each Model request reports through an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.RegisterOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface RegisterContract {

    interface Model extends BaseModel {
        void getRandom(String phone,String type,HttpCallback callback);
        void checkCode(String phone,String code,HttpCallback callback);
        void register(RegisterOnBean registerOnBean, HttpCallback callback);
    }

    interface View extends IBaseView{
        void checkCodeSuccess(RegisterOnBean registerOnBean);
        /**
         * Takes no arguments; getRandom has no View callback at all.
         */
        void registerSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getRandom(String phone,String type);
        /**
         * The RegisterOnBean is not sent to the Model checkCode, which gets only phone and code.
         * The same bean type is what checkCodeSuccess receives, so a bean can be carried from the
         * check into register.
         */
        public abstract void checkCode(String phone,String code,RegisterOnBean registerOnBean);
        public abstract void register(RegisterOnBean registerOnBean);
    }
}
