/*
 * MVP types for a card list: fetching cards, changing a card setting through setCard, and
 * cancelling a card. Model calls report only through HttpCallback. The View has hooks for the list
 * result and for a cancelled item, but none for setCard.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.CarDetailOnBean;
import com.dorvivia.chuanglibao.bean.CardChangeOnBean;
import com.dorvivia.chuanglibao.bean.CardOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface CardContract {
    interface View extends IBaseView{
        void getCardListSuccess(ArrayList<CardOutBean.Item> list);

        /**
         * Receives the same CardOutBean.Item type that the Presenter's cancleCard takes, while the
         * Model call receives only the string t.
         */
        void cancleCardSuccess(CardOutBean.Item t);
    }

    interface Model  extends BaseModel{
        void getCardList(CarDetailOnBean mCarDetailOnBean, HttpCallback httpCallback);
        void setCard(CardChangeOnBean mCardChangeOnBean, HttpCallback httpCallback);
        void cancleCard(String t,HttpCallback httpCallback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getCardList(CarDetailOnBean mCarDetailsOnBean, PullToRefreshListView pullToRefreshListView);
        public abstract void setCard(CardChangeOnBean mCardChangeOnBean);
        /**
         * Takes both the string t, which matches the Model call, and the item; the item is the
         * type that cancleCardSuccess takes.
         */
        public abstract void cancleCard(String t, CardOutBean.Item item);
    }
}
