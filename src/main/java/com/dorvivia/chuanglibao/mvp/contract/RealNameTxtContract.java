/*
 * Declares Model, View and Presenter for loading banks, submitting a RealInfoOnBean and loading
 * user info. Each Model request reports through an HttpCallback. The Presenter getBankInfo takes
 * an int type that the Model never gets, and that int comes back with the bank list.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface RealNameTxtContract {

    interface Model extends BaseModel {
        void getBankInfo(HttpCallback callback);
        void commitInfo(RealInfoOnBean realInfoOnBean,HttpCallback callback);
        void getUserInfo(String userId,HttpCallback callback);

    }

    interface View extends IBaseView{
        /**
         * type matches the argument of the Presenter getBankInfo, so two bank lookups can share
         * this callback.
         */
        void getBankInfoSuccess(ArrayList<BankInfo.Bank> banks,int type);
        void commitInfoSuccess();
        /**
         * Receives UserInfoOutBean.Data, not the whole bean, as in MainContract and
         * MineFragmentContract.
         */
        void getUserSuccess(UserInfoOutBean.Data data);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getBankInfo(int type);
        public abstract void commitInfo(RealInfoOnBean realInfoOnBean);
        public abstract void getUserInfo(String userId);
    }
}
