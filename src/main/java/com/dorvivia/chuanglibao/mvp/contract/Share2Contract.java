/*
 * Declares the presenter, view and model roles for fetching a share image. The presenter's
 * getShareImage takes no arguments, the model makes the request through an HttpCallback, and the
 * view receives the resulting Share2OutBean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.Share2OutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface Share2Contract {
    abstract class Presenter extends BasePresenter<Share2Contract.View, Share2Contract.Model> {
        public abstract void getShareImage();
    }

    interface View extends IBaseView {
        void getShareImageSuccess(Share2OutBean share2OutBean);
    }

    interface Model extends BaseModel {
        void getShareImage(HttpCallback httpCallback);
    }

}
