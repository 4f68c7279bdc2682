/*
 * Declares the roles for paged video loading by video type, page size, page and last position. The
 * presenter also takes a PullToRefreshListView and a from value, which the model call does not
 * receive.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public interface UseHelpFragmentContract {
    abstract class Presenter extends BasePresenter<UseHelpFragmentContract.View, UseHelpFragmentContract.Model> {
        /**
         * Here pageSize comes before page, which is the reverse of VideoFragmentContract.getVideo,
         * so arguments must be passed in this order.
         */
        public abstract void getVideo(int videoType, int pageSize, int page, int lastposition, PullToRefreshListView pullToRefreshListView, int from);
    }

    interface View extends IBaseView {
        void getVideoSucess(int lastPosition, ArrayList<VideoOutBean.Data.Video> videos, int from);
    }

    interface Model extends BaseModel {
        void getVideo(int videoType, int pageSize, int page, int lastposition, HttpCallback httpCallback);
    }
}
