/*
 * Submits real-name identity details and loads bank information for the same form. commitInfo
 * reads a two-level reply: the outer nResul says the request was handled, and a nested Data object
 * carries the status and message of the verification itself. getBankInfo parses the reply with
 * Gson into BankInfo and hands its data to the view on nResul 1. Each request shows the loading
 * indicator first, and each callback clears it before reading the body.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealNameContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class RealNamePresenter extends RealNameContract.Presenter {
    Gson mGson = new Gson();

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
                            // getString returns an object value as its JSON text, so reparsing
                            // works whether the server sends Data as an object or as an encoded
                            // string. A missing or empty Data falls back to toasting sMessage.
                            if (jsonObject.has("Data") && !TextUtils.isEmpty(jsonObject.getString("Data"))) {
                                JSONObject json2 = new JSONObject(jsonObject.getString("Data"));
                                // A missing status or message key throws here and is caught below,
                                // so the view hears nothing for such a reply.
                                String status = json2.getString("status");
                                String message = json2.getString("message");
                                // Only status "0" is success: the outer sMessage is toasted first,
                                // then commitInfoSuccess runs. Any other status, for example "1"
                                // with a non-empty message, toasts the nested message instead and
                                // does not call commitInfoSuccess.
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
    public void getBankInfo() {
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
                        // A malformed body makes Gson throw, and the catch below only logs it. The
                        // loading indicator has already been cleared.
                        BankInfo bankInfo = mGson.fromJson(response, BankInfo.class);
                        if (bankInfo != null) {
                            if (1 == bankInfo.getnResul()) {
                                mView.getBankInfoSuccess(bankInfo.getData());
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
}
