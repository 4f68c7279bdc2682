/*
 * Declares Model, View and Presenter for fetching an ArrayList of TongDaoOutBean.DataBean from a
 * PayTypeOnBean request. The Model reports through an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.PayTypeOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface ScanTypeContract {

    interface Model extends BaseModel {
        void getPayType(PayTypeOnBean payTypeOnBean, HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        void getPayTypeSuccess( ArrayList<TongDaoOutBean.DataBean> tongDaoOutBean);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Only the Presenter gets the pull-to-refresh list view, and the View callback does not
         * receive it, so any handling of that view stays in the Presenter.
         */
        public abstract void getPayType(PayTypeOnBean payTypeOnBean,PullToRefreshListView mXListView);
    }
}
