/*
 * Drives registration in three calls: request a verification code, check a code, then submit the
 * registration, each through the model with an HttpCallback. Each call shows the loading view
 * first, and both callback branches dismiss it before doing anything else, so the spinner is
 * cleared on failure and on success. Responses are read as JSON with an nResul status and an
 * sMessage text, and network failures show errmsg as a toast. checkCode hands the caller's
 * RegisterOnBean back through checkCodeSuccess, so the view can pass that same bean on to
 * register.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.bean.RegisterOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RegisterContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void getRandom(String PhoneNumber, String Type) {

        mView.showLoadingView();
        mModel.getRandom(PhoneNumber, Type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();

                // An empty errmsg hides the toast, so some failures end with only the spinner
                // being dismissed.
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
                        // getRandom never reads nResul: whatever sMessage the server sends is
                        // shown. A missing key makes getString throw, and the catch only logs it.
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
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
    public void checkCode(String phone, String code, RegisterOnBean bean) {
        mView.showLoadingView();
        mModel.checkCode(phone, code, new HttpCallback() {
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
                        // Only nResul 1 counts as an accepted code. Any other value falls through
                        // to sMessage, and a missing nResul throws into the catch, so the view
                        // gets no callback.
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            // bean is captured from the outer call and returned unchanged, not
                            // rebuilt from the response.
                            mView.checkCodeSuccess(bean);
                        } else {
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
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
    public void register(RegisterOnBean bean) {
        mView.showLoadingView();
        mModel.register(bean, new HttpCallback() {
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
                        // sMessage is read before nResul, so a response without sMessage throws
                        // here and skips registerSuccess even when nResul is 1.
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        int nResul = jsonObject.getInt("nResul");
                        // Any status other than 1 leaves the toast as the only feedback.
                        if (nResul == 1) {
                            mView.registerSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
