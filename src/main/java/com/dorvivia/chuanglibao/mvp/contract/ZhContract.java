/*
 * Declares the roles for paged loading from a ZHOnBean. The presenter takes a page number and a
 * PullToRefreshListView, while the model takes only the bean and an HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.ZHOnBean;
import com.dorvivia.chuanglibao.bean.ZhOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface ZhContract {
    abstract class Presenter extends BasePresenter<ZhContract.View, ZhContract.Model> {
        public abstract void getZhInfo(ZHOnBean zhOnBean, int page, PullToRefreshListView pullToRefreshListView);
    }

    interface View extends IBaseView {
        /**
         * The page passed to the presenter is not part of the model call. It is handed back to the
         * view along with the items and a size value.
         */
        void getZhInfoSuccess(ArrayList<ZhOutBean.Item> items, int page, int size);
    }

    interface Model extends BaseModel {
        void getZhInfo(ZHOnBean zhOnBean, HttpCallback httpCallback);
    }
}
