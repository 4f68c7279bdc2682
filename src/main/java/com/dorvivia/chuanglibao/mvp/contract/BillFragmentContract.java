/*
 * MVP types for a fragment that loads bill details by time range, type and paging, with start and
 * length given as strings. The Presenter receives a refresh_type, and the View's success hook
 * takes a refresh_type int alongside the result bean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface BillFragmentContract {
    interface View extends IBaseView{
        void getBilDetailsSucess(BillDetailsOutBean billDetailsOutBean, int refresh_type);
    }
    interface Model extends BaseModel{
        /**
         * Returns void, so the result comes back only through httpCallback.
         */
        void getBilDetails(String startTime, String endTime, String type, String start, String length, String userToken, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Adds the pull-to-refresh list and refresh_type to the Model's inputs and drops the
         * HttpCallback.
         */
        public abstract void getBilDetails(PullToRefreshListView bankDetilsPrl,String startTime, String endTime, String type, String start, String length, String userToken, int refresh_type);
    }

}
