/*
 * Declares the roles for loading records from a RainOnBean. The presenter also takes a
 * PullToRefreshListView, which the model call does not, and the view receives a
 * RainTwoOutBean.Item.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainTwoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface XinYongRecordContract {
    abstract class Presenter extends BasePresenter<XinYongRecordContract.View, XinYongRecordContract.Model> {
        /**
         * Neither this signature nor the model's has a page argument, so the RainOnBean is the
         * only request input passed to the model.
         */
        public abstract void getData(RainOnBean rainOnBean, PullToRefreshListView pullToRefreshListView);
    }

    interface View extends IBaseView {
        void getDataSuccess(RainTwoOutBean.Item item);
    }

    interface Model extends BaseModel {
        void getData(RainOnBean rainOnBean, HttpCallback httpCallback);
    }
}
