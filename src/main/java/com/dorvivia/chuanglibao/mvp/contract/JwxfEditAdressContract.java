/*
 * MVP types for creating or editing an address. Both calls pass contact name, phone, city,
 * province, address, details, default flag and user token as strings, and the edit variant also
 * takes an addressId. The View has one no-data success hook for each.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface JwxfEditAdressContract {
    interface View extends IBaseView{
        void addAdressSucess();
        void editAdressSucess();
    }
    interface Model extends BaseModel{
        /**
         * Parameter order matters: every argument is a String, so a swapped pair still compiles.
         */
        void addAdress(String linkMan,String linkPhone,String city,String provid,String add,String add_details,String address_default,String userToken, HttpCallback httpCallback);
        /**
         * Same as addAdress with addressId added first.
         */
        void editAdress(String addressId,String linkMan,String linkPhone,String city,String provid,String add,String add_details,String address_default,String userToken, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void addAdress(String linkMan,String linkPhone,String city,String provid,String add,String add_details,String address_default,String userToken);
        public abstract void editAdress(String addressId,String linkMan,String linkPhone,String city,String provid,String add,String add_details,String address_default,String userToken);
    }
}
