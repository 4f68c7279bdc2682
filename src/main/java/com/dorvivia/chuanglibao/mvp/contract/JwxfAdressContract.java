/*
 * MVP types for managing saved addresses: loading them for a user token, saving an address's
 * default flag, and deleting one by id. The View has hooks for the loaded addresses and for a
 * deletion at a list position, and none for saving.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface JwxfAdressContract {
    interface View extends IBaseView{
        void getAddressSuccess(JwxfAdressOutBean jwxfAdressOutBean);
        /**
         * Receives an int position, the same type the Presenter's getDeletAddress takes; the Model
         * call receives only the id.
         */
        void getDeletAddressSuccess(int position);
    }
    interface Model extends BaseModel{
        void getAddress(String userToken, HttpCallback httpCallback);
        void getSaveAddress(String addressId,String isDefault,String userToken, HttpCallback httpCallback);
        void getDeletAddress(String id, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getAddress(String userToken);
        /**
         * is_msg has no matching Model parameter.
         */
        public abstract void getSaveAddress(String addressId,String isDefault,String userToken,boolean is_msg);
        public abstract void getDeletAddress(String id, int position);
    }
}
