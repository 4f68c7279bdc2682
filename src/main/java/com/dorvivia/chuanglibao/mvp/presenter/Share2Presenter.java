/*
 * Requests the share image data and gives the mapped Share2OutBean to the view when nResul is 1;
 * otherwise it shows sMessage. No loading view is shown or dismissed. Network errors toast through
 * ToastUtils with mContext, while server messages go through mView.showToast.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.Share2OutBean;
import com.dorvivia.chuanglibao.mvp.contract.Share2Contract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

public class Share2Presenter extends Share2Contract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void getShareImage() {
        mModel.getShareImage(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(mContext, errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Share2OutBean bean = mGson.fromJson(response, Share2OutBean.class);
                        // A null bean, or a parse exception caught below, leaves the view with no
                        // callback and no toast.
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                mView.getShareImageSuccess(bean);
                            } else {
                                // An empty sMessage on a failed status is dropped silently.
                                if (!TextUtils.isEmpty(bean.getsMessage())) {
                                    mView.showToast(bean.getsMessage());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
