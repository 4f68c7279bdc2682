/*
 * Declares empty Model, View and Presenter types. The Presenter is a BasePresenter over this View
 * and Model and adds no operations.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;

public interface MoreBillContract {

    interface Model extends BaseModel{

    }

    interface View extends IBaseView{

    }

    abstract class Presenter extends BasePresenter<View,Model>{

    }
}
