/*
 * Declares Model, View and Presenter for a single rate lookup keyed by a code string. The Model
 * reports through an HttpCallback. The View gets back an ArrayList of MyRateOutBean.RateBean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.MyRateOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface MyRateContract {
    interface Model extends BaseModel {
        void getRateInfo(String code,HttpCallback callback);
    }

    interface View extends IBaseView{
        void getRateInfoSuccess(ArrayList<MyRateOutBean.RateBean> myRateOnBean);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * The pull-to-refresh list view goes only to the Presenter; the Model call gets just the
         * code.
         */
        public abstract void getRateInfo(String code, PullToRefreshListView mXListView);

    }
}
