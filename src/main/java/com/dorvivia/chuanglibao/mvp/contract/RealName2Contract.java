/*
 * Declares Model, View and Presenter for a single upload from a RealUpOnBean. The Model reports
 * through an HttpCallback. The View gets a type int and a result string.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface RealName2Contract {

    interface Model extends BaseModel {
        void updateSingle(RealUpOnBean upOnBean,HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        void updateSingleSuccess(int type,String result);

    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * type is not sent to the Model; it comes back only as the first argument of
         * updateSingleSuccess.
         */
        public abstract void updateSingle(RealUpOnBean upOnBean,int type);

    }
}
