/*
 * Declares the roles for two independent requests: the member message by user id and the profit
 * message by transit user id. Each presenter method has a model counterpart with an added
 * HttpCallback parameter.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.MemberOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface YongjinContract {
    abstract class Presenter extends BasePresenter<YongjinContract.View, YongjinContract.Model> {
        public abstract void getMemberMessage(String userId);

        public abstract void getProfitMessage(String transitUserId);

    }

    interface View extends IBaseView {
        void getMemberSucess(MemberOutBean memberOutBean);

        /**
         * Member results arrive at the view as a MemberOutBean, but profit results arrive only as
         * a raw string.
         */
        void getProfitSucess(String s);
    }

    interface Model extends BaseModel {
        void getMemberMessage(String userId, HttpCallback httpCallback);

        void getProfitMessage(String transitUserId, HttpCallback httpCallback);
    }
}
