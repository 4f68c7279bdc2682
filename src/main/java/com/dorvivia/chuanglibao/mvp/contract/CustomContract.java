/*
 * MVP types for a paged customer list, fetched with a user token, an int start offset and a page
 * size. The View's success hook receives a total count, an account balance string, the rows and a
 * refresh_type int.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.CustorOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.List;

public interface CustomContract {
    interface View extends IBaseView{
        /**
         * acc_balance arrives as a String, not a number.
         */
        void getUserInfoSuccess(int total, String acc_balance, List<CustorOutBean> datalist, int refresh_type);
    }

    interface Model extends BaseModel{
        void getUserInfo(String userToken, int start, int pageSize, HttpCallback httpCallback);
    }
   abstract class Presenter extends BasePresenter<View,Model>{
       /**
        * Adds position and the pull-to-refresh list to the Model's inputs; the View hook takes a
        * refresh_type, and no parameter here has that name.
        */
       public abstract void getUserInfo(String userToken, int start, int pageSize, int position,PullToRefreshListView pullToRefreshListView);
   }
}
