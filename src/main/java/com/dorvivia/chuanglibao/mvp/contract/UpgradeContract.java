/*
 * Declares the roles for fetching upgrade information. The presenter's getUpgradeInfo takes no
 * arguments, the model makes the request through an HttpCallback, and the view receives an
 * UpgradeOutBean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.UpgradeOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface UpgradeContract {
    abstract class Presenter extends BasePresenter<UpgradeContract.View, UpgradeContract.Model> {
        public abstract void getUpgradeInfo();
    }

    interface View extends IBaseView {
        void getUpgradeSucess(UpgradeOutBean upgradeOutBean);
    }

    interface Model extends BaseModel {
        void getUpgradeInfo(HttpCallback httpCallback);
    }
}
