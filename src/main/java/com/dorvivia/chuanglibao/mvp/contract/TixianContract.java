/*
 * Declares the roles for a getTixian request that takes a member id and a money amount, both as
 * strings. The model sends them with an HttpCallback, and the view receives a single result
 * string.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface TixianContract {
    abstract class Presenter extends BasePresenter<TixianContract.View, TixianContract.Model> {
        public abstract void getTixian(String memberId, String money);
    }

    interface View extends IBaseView {
        void getTixianSucess(String s);
    }

    interface Model extends BaseModel {
        void getTixian(String id, String money, HttpCallback httpCallback);
    }
}
