/*
 * Drives a text-entry real-name form: it loads bank information, submits identity details, and
 * fetches the merchant's user record. getBankInfo and commitInfo show and clear the loading
 * indicator and read replies the same way as RealNamePresenter, with getBankInfo also passing back
 * a caller-supplied type. getUserInfo runs without the indicator and reports failures through
 * ToastUtils with mContext. It also writes the raw Data text into the shared WholeConfig.mPayNeed
 * before handing the parsed user data to the view, so any later reader sees the value from the
 * most recent reply with a non-empty Data.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.RealNameTxtContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import org.json.JSONObject;

public class RealNameTxtPresenter extends RealNameTxtContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getBankInfo(final int type) {
        mView.showLoadingView();
        mModel.getBankInfo(new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        BankInfo bankInfo = mGson.fromJson(response, BankInfo.class);
                        if (bankInfo != null) {
                            if (1 == bankInfo.getnResul()) {
                                mView.getBankInfoSuccess(bankInfo.getData(), type);
                            } else if (!TextUtils.isEmpty(bankInfo.getsMessage())) {
                                mView.showToast(bankInfo.getsMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void commitInfo(RealInfoOnBean bean) {
        mView.showLoadingView();
        mModel.commitInfo(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int nResul = jsonObject.getInt("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if (nResul == 1) {
                            // Data is parsed again as its own JSON object. The nested status
                            // decides success, and a missing key in it throws into the catch
                            // below.
                            if (jsonObject.has("Data") && !TextUtils.isEmpty(jsonObject.getString("Data"))) {
                                JSONObject json2 = new JSONObject(jsonObject.getString("Data"));
                                String status = json2.getString("status");
                                String message = json2.getString("message");
                                // Only "0" leads to commitInfoSuccess, after the outer sMessage is
                                // toasted if present.
                                if (status.equals("0")) {
                                    if (!TextUtils.isEmpty(sMessage)) {
                                        mView.showToast(sMessage);
                                    }
                                    mView.commitInfoSuccess();
                                } else if (!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                            } else if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        } else if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfo(String mchtNo){
        // No loading indicator is shown or cleared for this request.
        mModel.getUserInfo(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    // Failures are toasted through ToastUtils with mContext rather than through
                    // mView.showToast.
                    ToastUtils.showToast(mContext, errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // data stays null when the key is absent, and the isEmpty check below then
                        // leaves mPayNeed untouched.
                        String data = null;
                        if(mJson.has("Data")) {
                            data = mJson.getString("Data");
                        }
                        if(!TextUtils.isEmpty(data)) {
                            // mPayNeed takes the raw Data text before Gson parses the body and
                            // whatever nResul says, so it is updated even for a reply the view
                            // never sees. An empty or missing Data keeps the earlier value.
                            WholeConfig.mPayNeed = data;
                        }
                        // The same body is parsed twice: once with org.json for the raw Data text
                        // and once with Gson for the typed user data. A Gson failure at this point
                        // leaves the mPayNeed value already written in place.
                        UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
                        if (bean != null) {
                            // A reply with any other nResul is dropped without a toast, unlike the
                            // two methods above.
                            if (bean.getnResul() == 1){
                                mView.getUserSuccess(bean.getData());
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
