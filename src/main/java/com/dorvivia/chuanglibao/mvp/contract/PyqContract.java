/*
 * Declares Model, View and Presenter for loading a list of GraphicSharing2 entries from a
 * ShareOnBean request. The Model gets only the bean and an HttpCallback. The Presenter also takes
 * a pull-to-refresh list view and an int p, and both are handed back to the View with the result.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.FriendOutBean;
import com.dorvivia.chuanglibao.bean.ShareOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface PyqContract {

    interface Model extends BaseModel {
        void getPyqInfo(ShareOnBean shareOnBean, HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        /**
         * The list view and p come back unchanged from the Presenter call. b is an extra int that
         * the request arguments do not supply.
         */
        void getPyqInfoSuccess(ArrayList<FriendOutBean.GraphicSharing2> graphicSharings,int b, PullToRefreshListView mXListView,int p);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getPyqInfo(ShareOnBean shareOnBean,PullToRefreshListView mXListView,int p);
    }
}
