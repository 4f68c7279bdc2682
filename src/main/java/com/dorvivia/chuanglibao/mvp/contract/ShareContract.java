/*
 * Declares empty presenter, view and model roles. Their only job is to bind ShareContract.View and
 * ShareContract.Model as the type arguments of BasePresenter, and none of them adds an operation.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;

public interface ShareContract {
    abstract class Presenter extends BasePresenter<ShareContract.View, ShareContract.Model> {

    }

    interface View extends IBaseView {

    }

    interface Model extends BaseModel {

    }
}
