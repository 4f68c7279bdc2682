/*
 * Empty View, Model and Presenter types that bind a presenter to its view and model; the view
 * offers only the inherited operations.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;

public interface FenRunContract {

   interface View extends IBaseView{}
   interface Model extends BaseModel{}

    abstract class Presenter extends BasePresenter<View,Model>{}
}
