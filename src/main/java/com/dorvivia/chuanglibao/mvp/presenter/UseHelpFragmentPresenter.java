/*
 * Loads a page of videos for the help screen. A loading view is shown, and the pull-to-refresh on
 * the caller's list is ended whether the request fails or succeeds. A successful response is
 * parsed into a VideoOutBean. When nResul is 1, the page count and video list are unpacked and
 * passed to the view, with retype handed back unchanged.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.UseHelpFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import java.util.ArrayList;

public class UseHelpFragmentPresenter extends UseHelpFragmentContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void getVideo(int pageSize, int pageIndex, int type, int agentID, final PullToRefreshListView listView,final int retype) {

        mView.showLoadingView();

        mModel.getVideo(pageSize,pageIndex,type,agentID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // Refresh state is cleared before anything else, so the list stops refreshing even
                // when the error message is empty.
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    // Transport failures are toasted through ToastUtils with the presenter's
                    // context, while server messages below use the view's showToast.
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try {
                        VideoOutBean bean = mGson.fromJson(response,VideoOutBean.class);
                        if(bean != null){
                            if(bean.getnResul() == 1){
                                VideoOutBean.Data data = bean.getData();
                                // If the server omits Data, the view is still called with a count
                                // of 0 and a null list, so it must handle both; for example
                                // {"nResul":1} gives getVideoSucess(0, null, retype).
                                int count = 0;
                                ArrayList<VideoOutBean.Data.Video> Video = null;
                                if(null != data){
                                    count = data.getPageCount();
                                    Video = data.getVideo();
                                }
                                mView.getVideoSucess(count,Video,retype);
                            } else {
                                if(!TextUtils.isEmpty(bean.getsMessage())){
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
