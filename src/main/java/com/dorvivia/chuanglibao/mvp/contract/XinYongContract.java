/*
 * Declares the roles for a single getXinYongInfo request built from a RainOnBean. The model sends
 * the bean with an HttpCallback, and the view receives one RainOneOutBean.NewYuDianItem.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainOneOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface XinYongContract {
    abstract class Presenter extends BasePresenter<XinYongContract.View, XinYongContract.Model> {
        public abstract void getXinYongInfo(RainOnBean rainOnBean);
    }

    interface View extends IBaseView {
        void getXinYongInfoSuccess(RainOneOutBean.NewYuDianItem newYuDianItem);
    }

    interface Model extends BaseModel {
        void getXinYongInfo(RainOnBean rainOnBean, HttpCallback httpCallback);
    }
}
