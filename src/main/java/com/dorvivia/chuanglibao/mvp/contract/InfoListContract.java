/*
 * MVP types for a paged info list requested through an InfoList2OnBean. The Presenter takes a
 * refresh_type and the pull-to-refresh list, and the View's success hook receives the items, a
 * total count, a refresh_type and a list of the same PullToRefreshListView type.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.InfoList2OnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface InfoListContract {
    interface View extends IBaseView{
        /**
         * Receives a PullToRefreshListView, the same type the Presenter takes; the Model call does
         * not take one.
         */
        void getMesListSuccess(ArrayList<MainInfoOutBean.ItemData> list, int total, int refresh_type, PullToRefreshListView pullToRefreshListView);
    }

    interface Model extends BaseModel{
        void getMesList(InfoList2OnBean mInfoList2OnBean, HttpCallback httpCallback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getMesList(InfoList2OnBean mInfoList2OnBean, int refresh_type, PullToRefreshListView pullToRefreshListView);
    }
}
