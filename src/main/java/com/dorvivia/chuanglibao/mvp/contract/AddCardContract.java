/*
 * MVP types for adding a card: checking a card binding, verifying a code against an order number,
 * adding the card and loading the bank list. Each Presenter method takes the matching Model
 * method's inputs minus the HttpCallback, and the View has success hooks for three of the four
 * operations.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.AddCardOnBean;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.CheckBindOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface AddCardContract {
    interface View extends IBaseView{

        void checkCodeSuccess();

        void addCardSuccess();

        void getBankInfoSuccess(ArrayList<BankInfo.Bank> list);
    }

    /**
     * Every method returns void, so results come back only through the HttpCallback argument.
     */
    interface Model extends BaseModel{
        void checkBindCard(CheckBindOnBean mCheckBindOnBean, HttpCallback httpCallback);
        void checkCode(String orderNo,String code, HttpCallback httpCallback);
        void addCard(AddCardOnBean mAddCardOnBean, HttpCallback httpCallback);
        void getBankInfo(HttpCallback httpCallback);
    }

    /**
     * The View has no success hook matching checkBindCard, so any follow-up to that call has to go
     * through another View method.
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void checkBindCard(CheckBindOnBean mCheckBindOnBean);
        public abstract void checkCode(String orderNo, String code);
        public abstract void addCard(AddCardOnBean mAddCardOnBean);
        public abstract void getBankInfo();
    }
}
