/*
 * Declares Model, View and Presenter for loading a bank list and submitting a RealInfoOnBean. Both
 * Model requests report through an HttpCallback. The View receives the banks as an ArrayList of
 * BankInfo.Bank and gets no data on a successful commit.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface RealNameContract {

    interface Model extends BaseModel {
        void getBankInfo(HttpCallback callback);
        void commitInfo(RealInfoOnBean realInfoOnBean,HttpCallback callback);

    }

    interface View extends IBaseView{
        void getBankInfoSuccess(ArrayList<BankInfo.Bank> banks);
        void commitInfoSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getBankInfo();
        /**
         * Passes the bean unchanged; commitInfoSuccess carries no result, so the View keeps what
         * it submitted.
         */
        public abstract void commitInfo(RealInfoOnBean realInfoOnBean);
    }
}
