/*
 * Declares Model, View and Presenter for two upload requests, one single and one all-at-once. Each
 * is described by its own bean and reports through an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.bean.UpAllOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface RealImagContract {

    interface Model extends BaseModel {
        void updateSingle(RealUpOnBean upOnBean,HttpCallback httpCallback);
        void updateAll(UpAllOnBean upAllOnBean,HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        /**
         * type is the int given to the Presenter updateSingle, so one View method can tell which
         * single upload finished.
         */
        void updateSingleSuccess(int type,String result);
        /**
         * Takes no arguments, so the View learns only that updateAll succeeded.
         */
        void updateAllSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void updateSingle(RealUpOnBean upOnBean,int type);
        public abstract void updateAll(UpAllOnBean upAllOnBean);
    }
}
