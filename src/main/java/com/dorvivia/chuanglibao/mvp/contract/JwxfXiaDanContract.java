/*
 * MVP types for placing an order: loading addresses for a user token and sending a KuaiJieOnBean
 * request. The Model reports through HttpCallback, and the View receives the address bean or the
 * kJWay result.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface JwxfXiaDanContract {
    interface View extends IBaseView{
        void getAddressSuccess(JwxfAdressOutBean jwxfAdressOutBean);
        /**
         * Receives code and data as plain strings, with no parsed bean.
         */
        void kuaiJieReturn(String code,String data);
    }
    interface Model extends BaseModel{
        void getAddress(String userToken, HttpCallback httpCallback);
        /**
         * Its View counterpart is kuaiJieReturn.
         */
        void kJWay(KuaiJieOnBean mKuaiJieOnBean, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getAddress(String userToken);
        public abstract void kJWay(KuaiJieOnBean mKuaiJieOnBean);
    }
}
