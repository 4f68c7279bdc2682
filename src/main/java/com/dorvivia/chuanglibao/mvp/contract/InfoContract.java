/*
 * MVP types for messages: loading them over a time range with a token, and marking one as read by
 * id. The View's success hook takes the items, a refresh_type and a curPosition, and there is no
 * hook for marking a message read.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface InfoContract {
    interface View extends IBaseView{
        /**
         * curPosition is not among the Presenter's getMessage inputs.
         */
        void getMessageSuccess(ArrayList<MessageOutBean.Item> list, int refresh_type, int curPosition);
    }

    interface Model extends BaseModel{
        void getMessage(String startTime, String endTime,String token, HttpCallback httpCallback);
        void remarkRead(String id,String userToken, HttpCallback httpCallback);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Adds refresh_type and the pull-to-refresh list to the Model's inputs and drops the
         * HttpCallback.
         */
        public abstract void getMessage(String startTime, String endTime,String token, int refresh_type, PullToRefreshListView pullToRefreshListView);
        public abstract void remarkRead(String id, String userToken);
    }
}
