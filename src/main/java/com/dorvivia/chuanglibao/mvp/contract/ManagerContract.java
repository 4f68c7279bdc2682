/*
 * Declares the Model, View and Presenter for loading manager info. It is one request with no
 * arguments: the Model reports through an HttpCallback, and the View receives a list of
 * ManagerOutBean plus a url string.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.List;

public interface ManagerContract {

    interface Model extends BaseModel{
        void getManagerInfo(HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        /**
         * The list and the url arrive together in one call, so both have to be ready before it is
         * made.
         */
        void getManagerInfoSuccess(List<ManagerOutBean> managerOutBean,String url);

    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getManagerInfo();

    }
}
