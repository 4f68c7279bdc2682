/*
 * MVP types for a password change: the Presenter takes a PswOnBean, the Model sends it with an
 * HttpCallback, and the View has one success hook with no data.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.PswOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface ChangePwdContract {
    interface View extends IBaseView{
        /**
         * Carries no arguments.
         */
        void changePswSuccess();
    }

    interface Model extends BaseModel{
        void changePsw(PswOnBean mPswOnBean, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void changePsw(PswOnBean mPswOnBean);
    }
}
