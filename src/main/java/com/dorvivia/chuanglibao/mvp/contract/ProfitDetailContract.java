/*
 * Declares Model, View and Presenter for a filtered, paged FenRun detail query. The Model takes
 * eight string filters and an HttpCallback. The Presenter takes the same filters, plus a
 * pull-to-refresh list view first and an int v last.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface ProfitDetailContract {

    interface Model extends BaseModel {
        /**
         * Every filter is a String, pagenum included, so numbers must be turned into text before
         * the call.
         */
        void getFenRunDetail(String userId,String datetype,String bradid,String storeId,String tradetype,String paytype,String keyword,String pagenum,HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        /**
         * v matches the last argument of the Presenter getFenRunDetail, letting the View tell
         * which call produced this result.
         */
        void getFenRunDetailSucess(FenRunDeatilOutBean fenRunDeatilOutBean,int v);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Argument order differs from the Model: the list view comes first and v comes last, with
         * the eight filters in between in the same order.
         */
        public abstract void getFenRunDetail(PullToRefreshListView mXListView,String userId,String datetype,String bradid,String storeId,String tradetype,String paytype,String keyword,String pagenum,int v);

    }
}
