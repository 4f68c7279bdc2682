/*
 * Declares Model, View and Presenter for one image upload described by an UpImgCicleOnBean. The
 * Model reports through an HttpCallback. The View gets the result back as a plain string.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.UpImgCicleOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface PushPyqContract {

    interface Model extends BaseModel {
        void updateImg(UpImgCicleOnBean upImgCicleOnBean,HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        /**
         * The result arrives as a raw String, so any parsing of it is left to the View.
         */
        void updateImgSuccess(String result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void updateImg(UpImgCicleOnBean upImgOnBean);

    }
}
