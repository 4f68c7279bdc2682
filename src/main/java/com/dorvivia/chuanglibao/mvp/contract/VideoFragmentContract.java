/*
 * Declares the roles for loading videos by category id, page, page size and position. The model
 * receives the same four ints plus an HttpCallback, and the view receives the whole VideoOutBean.
 */
package com.dorvivia.chuanglibao.mvp.contract;

import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseModel;
import com.dorvivia.chuanglibao.mvp.base.BasePresenter;
import com.dorvivia.chuanglibao.mvp.base.IBaseView;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public interface VideoFragmentContract {
    abstract class Presenter extends BasePresenter<VideoFragmentContract.View, VideoFragmentContract.Model> {
        /**
         * Here page comes before pageSize, unlike UseHelpFragmentContract.getVideo, so callers
         * must not swap the two.
         */
        public abstract void getVideo(int categoryID, int page, int pageSize, int position);

    }

    interface View extends IBaseView {
        void getVideoSucess(VideoOutBean videoOutBean);
    }

    interface Model extends BaseModel {
        void getVideo(int categoryID, int page, int pageSize, int position, HttpCallback httpCallback);
    }
}
