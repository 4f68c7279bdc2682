/*
 * MVP types for resetting a forgotten password: requesting a code for a phone number and type,
 * checking the code, then submitting the new password in a ForgetPwdOnBean. The Presenter's
 * checkCode takes the bean, which the Model call does not take.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.ForgetPwdOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface ForgetPswContract {
    interface View extends IBaseView{
        /**
         * Receives a ForgetPwdOnBean, the same type that commitNewPsw takes.
         */
        void checkCodeSuccess(ForgetPwdOnBean mForgetPwdOnBean);

        void commitNewPswSuccess();
    }

    interface Model extends BaseModel{
        /**
         * The View has no success hook for this call.
         */
        void getRandom(String phone, String type, HttpCallback httpCallback);

        void checkCode(String phone, String code, HttpCallback httpCallback);

        void commitNewPsw(ForgetPwdOnBean mForgetPwdOnBean, HttpCallback httpCallback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getRandom(String phone, String type);
        public abstract void checkCode(String phone, String code, ForgetPwdOnBean mForgetPwdOnBean);
        public abstract void commitNewPsw(ForgetPwdOnBean mForgetPwdOnBean);
    }
}
