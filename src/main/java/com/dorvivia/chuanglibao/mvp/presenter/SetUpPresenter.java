/*
 * Loads the merchant's user info and either shows it or falls back to stepWay. Before the Gson
 * mapping, the raw Data field is stored as text in the shared WholeConfig.mPayNeed, where other
 * code can read it. Network failures toast through ToastUtils with mContext rather than through
 * the view. No loading view is used.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.SetUpContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import org.json.JSONObject;

public class SetUpPresenter extends SetUpContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getUserInfo(String mchtNo) {

        mModel.getUserInfo(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(mContext, errmsg);
                }
                // stepWay is the common fallback for a network failure, an empty body, a null bean
                // and any nResul other than 1.
                mView.stepWay();
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        String data = null;
                        // Checking both has and isNull skips a missing key and a JSON null alike,
                        // so data stays null in both cases.
                        if (mJson.has("Data") && !mJson.isNull("Data")) {
                            data = mJson.getString("Data");
                        }
                        if (!TextUtils.isEmpty(data)) {
                            // Stored before the status is checked, so it is updated even when
                            // nResul is not 1. An empty Data keeps the previous value.
                            WholeConfig.mPayNeed = data;
                        }

                        UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                mView.getUserSuccess(bean);
                            } else {
                                mView.stepWay();
                            }
                        } else {
                            mView.stepWay();
                        }
                    } catch (Exception e) {
                        // A parse error calls neither getUserSuccess nor stepWay, so the view gets
                        // no outcome.
                        e.printStackTrace();
                    }
                } else {
                    mView.stepWay();
                }
            }
        });
    }
}
