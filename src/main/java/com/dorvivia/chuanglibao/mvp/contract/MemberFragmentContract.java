/*
 * Declares Model, View and Presenter for a paged, filtered member detail query. The Model takes
 * the filters and an HttpCallback. The Presenter takes the same filters plus an int vtype, and
 * that int comes back to the View alongside the result.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.MemberDetailOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface MemberFragmentContract {

    interface Model extends BaseModel {
        /**
         * All eight filters, including pageSize and currPage, are Strings, so any numbers must be
         * turned into text before this is called.
         */
        void getMemberDetails(String userId, String branchId, String storeId, String keyWord, String startDate, String endDate, String pageSize, String currPage, HttpCallback httpCallback);
    }

    interface View extends IBaseView{
        void getMemberSuccess(MemberDetailOutBean memberDetail,int vtype);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * vtype is not passed to the Model; it shows up again only as the second argument of
         * getMemberSuccess.
         */
        public abstract void getMemberDetails(String userId,String branchId,String storeId,String keyWord,String startDate,String endDate,String pageSize,String currPage,int vtype);
    }
}
