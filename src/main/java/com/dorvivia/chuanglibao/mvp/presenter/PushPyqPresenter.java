/*
 * Uploads a post's image payload and tells the view whether the server accepted it. The loading
 * indicator is shown before the model call and cleared first in both callbacks, so it is gone even
 * when the body later proves unusable. The reply is read field by field with org.json.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UpImgCicleOnBean;
import com.dorvivia.chuanglibao.mvp.contract.PushPyqContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class PushPyqPresenter extends PushPyqContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void updateImg(UpImgCicleOnBean bean) {
        mView.showLoadingView();
        mModel.updateImg(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // A failure with an empty message clears the indicator but shows nothing.
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    // Only nResul 1 counts as posted; any other code shows the server's message.
                    // If the sMessage key is missing, a JSONException is caught here and the view
                    // is not notified.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String sMessage = jsonObject.getString("sMessage");
                        if (jsonObject.getInt("nResul") == 1) {
                            // The server's message is passed to the success callback even when it
                            // is empty, leaving the view to choose what to display.
                            mView.updateImgSuccess(sMessage);
                        } else if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        // Any other parse error, such as a malformed body or a non-numeric nResul,
                        // is only logged, and the view gets neither success nor a toast.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
