/*
 * Declares the roles for a paged getTongDao list and three order requests, zfbWay, weiXinWay and
 * kJWay, each taking its own request bean. Every presenter method has a model counterpart with an
 * added HttpCallback parameter, and every request has its own callback on the view.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinXiaDanOnBean;
import com.dorvivia.chuanglibao.bean.ZfbOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface TongDaoContract {
    abstract class Presenter extends BasePresenter<TongDaoContract.View, TongDaoContract.Model> {
        /**
         * Unlike the model call, this method receives the PullToRefreshListView, so only the
         * presenter side can act on the list view.
         */
        public abstract void getTongDao(String userid, int pager, PullToRefreshListView pullToRefreshListView);

        public abstract void zfbWay(ZfbOnBean zfbOnBean);

        public abstract void weiXinWay(WeiXinXiaDanOnBean weiXinXiaDanOnBean);

        public abstract void kJWay(KuaiJieOnBean kuaiJieOnBean);
    }

    interface View extends IBaseView {
        void getTongDaoSuccess(TongDaoOutBean tongDaoOutBean);

        void zfbWayReturn(String url);

        void weiXinWayReturn(String url);

        /**
         * Of the four view callbacks, this is the only one that carries a second value, an order
         * id, alongside the url.
         */
        void kuaiJieReturn(String url, String orderId);
    }

    interface Model extends BaseModel {
        void getTongDao(String userid, int pager, HttpCallback httpCallback);

        void zfbWay(ZfbOnBean zfbOnBean, HttpCallback httpCallback);

        void weiXinWay(WeiXinXiaDanOnBean weiXinXiaDanOnBean, HttpCallback httpCallback);

        void kJWay(KuaiJieOnBean kuaiJieOnBean, HttpCallback httpCallback);
    }
}
