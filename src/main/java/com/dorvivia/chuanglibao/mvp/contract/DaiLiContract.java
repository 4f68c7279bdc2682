/*
 * MVP types for fetching a list of DaliOutBean items from an AgendIdOnBean request. The Presenter
 * takes only the request, the Model also takes an HttpCallback, and the View receives the item
 * list.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.AgendIdOnBean;
import com.dorvivia.chuanglibao.bean.DaliOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface DaiLiContract {

    interface View extends IBaseView{
        /**
         * Receives an ArrayList of DaliOutBean.Item.
         */
        void getDaiLiInfoSuccess(ArrayList<DaliOutBean.Item> list);
    }

    interface Model extends BaseModel{
        void getDaiLiInfo(AgendIdOnBean mAgendIdOnBean, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getDaiLiInfo(AgendIdOnBean mAgendIdOnBean);
    }
}
