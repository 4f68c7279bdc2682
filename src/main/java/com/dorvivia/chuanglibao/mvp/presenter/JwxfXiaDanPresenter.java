/*
 * Backs the order screen: it fetches the merchant's saved address for the order form and submits a
 * quick-pay order. getAddress maps its reply into JwxfAdressOutBean and passes it on when nResul
 * is 1. kJWay shows the loading view and sends the KuaiJieOnBean. Its reply has a different shape,
 * keyed by "code", "outTradeNo", "pay_url" and "msg". On success it calls kuaiJieReturn with the
 * trade number and pay URL; otherwise it toasts a message.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfXiaDanContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

/**
 * TODO 交维学费----下单
 *
 */

public class JwxfXiaDanPresenter extends JwxfXiaDanContract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void getAddress(String merchantNo) {
        mModel.getAddress(merchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JwxfAdressOutBean bean = mGson.fromJson(response, JwxfAdressOutBean.class);
                        int nResul = bean.getnResul();
                        String sMessage = bean.getsMessage();
                        if (nResul == 1) {
                            mView.getAddressSuccess(bean);
                        } else {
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
    public void kJWay(KuaiJieOnBean jyBean) {
        mView.showLoadingView();
        mModel.kJWay(jyBean, new HttpCallback() {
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
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("code");
                        // code is compared as text, so only the exact string "00" succeeds; a
                        // missing code key throws, and nothing is shown.
                        if (code.equals("00")) {// 00表示下单成功其它表示失败
                            // outTradeNo and url both default to empty strings, so missing keys
                            // never pass null to kuaiJieReturn; for example,
                            // {"code":"00","outTradeNo":"A1"} yields ("A1", "").
                            String outTradeNo = "";
                            if (object.has("outTradeNo")) {
                                outTradeNo = object.getString("outTradeNo");
                            }
                            String url = "";
                            if (object.has("pay_url")) {
                                // An empty pay_url leaves url as the empty default.
                                if (!TextUtils.isEmpty(object.getString("pay_url"))) {
                                    url = object.getString("pay_url");
                                }
                            }
                            mView.kuaiJieReturn(outTradeNo, url);
                        } else {
                            String msg = object.getString("msg");
                            // An empty msg and a msg that reads 下单成功 are both replaced with 下单失败！,
                            // so a non-00 reply that has a msg never shows the success wording.
                            if (msg == null || msg.equals("")) {
                                msg = "下单失败！";
                            }
                            if (msg.equals("下单成功")) {
                                msg = "下单失败！";
                            }
                            mView.showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
