/*
 * Declares Model, View and Presenter for a manager login. The Model reports through an
 * HttpCallback, and the View gets back only a url string.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface ManagerFragmentContract {

    interface Model extends BaseModel {
        void loginManger(String type,String code,HttpCallback callback);
    }

    interface View extends IBaseView{
        void loginMangerSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Takes only code, while the Model loginManger also needs a type, so the Presenter has to
         * supply that type itself.
         */
        public abstract void loginManger(String code);

    }
}
