/*
 * MVP types for loading a page of bill details filtered by a time range and a type. Paging is
 * given as start and length strings, and the refresh_type int the Presenter receives also appears
 * in the View's success hook.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface BillDetailsContract {
    interface View extends IBaseView{
        void getBilDetailsSucess(BillDetailsOutBean billDetailsOutBean, int refresh_type);
    }
    interface Model extends BaseModel{
         /**
          * start and length are passed as strings, not ints, so callers format the paging numbers
          * before this call.
          */
         void getBilDetails(String startTime, String endTime, String type, String start, String length, String userToken, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Unlike the Model call, this takes the pull-to-refresh list and a refresh_type, and it
         * has no HttpCallback.
         */
        public abstract void getBilDetails(PullToRefreshListView bankDetilsPrl,String startTime, String endTime, String type, String start, String length, String userToken, int refresh_type);
    }
}
