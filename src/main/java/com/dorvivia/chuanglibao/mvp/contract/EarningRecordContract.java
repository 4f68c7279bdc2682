/*
 * MVP types for loading earning records over a start and end time for a user token, with no paging
 * parameters. The Presenter also takes a refresh_type int, and the View's success hook receives a
 * refresh_type int alongside the result bean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.EarnRecordOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface EarningRecordContract {
    interface View extends IBaseView{
        void getEarningRecordSucess(EarnRecordOutBean earnRecordOutBean, int refresh_type);
    }
    interface Model extends BaseModel{
        void getEarningRecord(String startTime, String endTime, String userToken, HttpCallback httpCallback);
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Differs from the Model call only by refresh_type in place of the HttpCallback.
         */
        public abstract void getEarningRecord(String startTime, String endTime, String userToken, int refresh_type);
    }
}
