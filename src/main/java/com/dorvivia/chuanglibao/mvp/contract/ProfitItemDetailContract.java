/*
 * Declares Model, View and Presenter for the same eight-filter FenRun detail query as
 * ProfitDetailContract, without a list view or an extra int. The Model reports through an
 * HttpCallback, and the View receives the whole FenRunDeatilOutBean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface ProfitItemDetailContract {

    interface Model extends BaseModel {
        void getFenRunDetail(String userId,String datetype,String bradid,String storeId,String tradetype,String paytype,String keyword,String pagenum,HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        void getFenRunDetailSucess(FenRunDeatilOutBean fenRunDeatilOutBean);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * The same eight strings in the same order as the Model method, only without the callback,
         * so no View state travels with the request.
         */
        public abstract void getFenRunDetail(String userId,String datetype,String bradid,String storeId,String tradetype,String paytype,String keyword,String pagenum);

    }
}
