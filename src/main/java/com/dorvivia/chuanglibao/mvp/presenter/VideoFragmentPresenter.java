/*
 * Requests a page of videos and passes the whole parsed VideoOutBean to the view without checking
 * its result code, which leaves success handling to the view. No loading view is shown. Failures
 * are toasted through ToastUtils with the presenter's context.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.VideoFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

public class VideoFragmentPresenter extends VideoFragmentContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void getVideo(int pageSize, int pageIndex, int type, int agentID) {

        mModel.getVideo(pageSize,pageIndex,type,agentID, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    ToastUtils.showToast(mContext,errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        VideoOutBean bean = mGson.fromJson(response,VideoOutBean.class);
                        // Any non-null bean is delivered, including one whose nResul reports an
                        // error, so the view must check the code itself.
                        if(bean != null){
                            mView.getVideoSucess(bean);
                        }
                    } catch (Exception  e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
