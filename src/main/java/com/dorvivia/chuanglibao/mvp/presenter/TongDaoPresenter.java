/*
 * Loads payment channels and places orders by three routes: kJWay, weiXinWay and zfbWay.
 * getTongDao maps the response with Gson and checks nResul. The three order methods read raw JSON,
 * where code "00" means success and any other code shows msg. In each order method, an empty msg
 * or one equal to the success text "下单成功" is replaced by the failure text, so a failed code never
 * shows a success message. weiXinWay and zfbWay also toast failure for an empty body or a JSON
 * error, while kJWay stays silent in those cases.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinXiaDanOnBean;
import com.dorvivia.chuanglibao.bean.ZfbOnBean;
import com.dorvivia.chuanglibao.mvp.contract.TongDaoContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TongDaoPresenter extends TongDaoContract.Presenter {
    /**
     * One Gson instance shared by the channel-list callback.
     */
    Gson mGson = new Gson();

    @Override
    public void getTongDao(String payType, int payClass, PullToRefreshListView listView) {
        mView.showLoadingView();
        // payType and payClass are passed to the model unchanged.
        mModel.getTongDao(payType, payClass, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh is ended before the loading view on both paths, so a failed load
                // does not leave the list spinning.
                listView.onRefreshComplete();
                mView.dismissLoadingView();

                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        TongDaoOutBean bean = mGson.fromJson(response, TongDaoOutBean.class);
                        // nResul 1 hands over the whole bean, not just its data. Otherwise
                        // sMessage is shown if present, and a null bean does nothing.
                        if (bean != null && bean.getnResul() == 1) {
                            mView.getTongDaoSuccess(bean);
                        } else if (bean != null && !TextUtils.isEmpty(bean.getsMessage())) {
                            mView.showToast(bean.getsMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * On success, returns outTradeNo and pay_url to the view, each defaulting to "" when absent,
     * so kuaiJieReturn never gets null from here. Unlike the other two order methods, it shows no
     * success toast.
     */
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
                        // getString throws if code is missing. The broad catch below only logs it,
                        // so the user sees nothing.
                        final String code = object.getString("code");
                        if (code.equals("00")) {
                            String outTradeNo = "";
                            if (object.has("outTradeNo")) {
                                outTradeNo = object.getString("outTradeNo");
                            }
                            String url ="";
                            // pay_url is optional here. An empty value keeps the "" default.
                            if (object.has("pay_url") && !TextUtils.isEmpty(object.getString("pay_url"))) {
                                url = object.getString("pay_url");
                            }
                            mView.kuaiJieReturn(outTradeNo , url);
                        } else {
                            // getString throws when msg is missing, so a failed code without msg
                            // gives no toast in kJWay.
                            String msg = object.getString("msg");
                            if (msg == null || msg.equals("")) {
                                msg = "下单失败！";
                            }
                            // A failure response whose msg reads as the success text is swapped
                            // for the failure text, so the message cannot contradict the code.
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

    /**
     * On code "00", shows the success text and passes pay_url to weiXinWayReturn. Every other
     * outcome ends in a toast.
     */
    @Override
    public void weiXinWay(WeiXinXiaDanOnBean wxBean) {
        mView.showLoadingView();
        mModel.weiXinWay(wxBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String info) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        final String code = object.getString("code");
                        if (code.equals("00")) {
                            // pay_url is required. It is read before the success toast, so a
                            // missing pay_url throws and yields only the failure toast from the
                            // catch.
                            final String pay_url = object.getString("pay_url");
                            mView.showToast("下单成功");
                            mView.weiXinWayReturn(pay_url);

                        } else {
                            String msg = object.getString("msg");
                            if (msg == null || msg.equals("")) {
                                msg = "下单失败！";
                            }
                            if (msg.equals("下单成功")) {
                                msg = "下单失败！";
                            }
                            mView.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Covers a body that is not JSON or lacks code, msg or pay_url.
                        mView.showToast("下单失败！");
                    }
                } else {
                    // An empty body is treated as a failed order rather than ignored.
                    mView.showToast("下单失败！");
                }
            }

        });
    }

    /**
     * Follows weiXinWay step for step but delivers pay_url through zfbWayReturn, with the same
     * success and failure toasts.
     */
    @Override
    public void zfbWay(ZfbOnBean bean) {
        mView.showLoadingView();
        mModel.zfbWay(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String info) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(info)) {
                    try {
                        JSONObject object = new JSONObject(info);
                        final String code = object.getString("code");
                        if (code.equals("00")) {
                            // Read before the success toast, so a response without pay_url shows
                            // only the failure toast.
                            final String pay_url = object.getString("pay_url");
                            mView.showToast("下单成功");
                            mView.zfbWayReturn(pay_url);
                        } else {
                            String msg = object.getString("msg");
                            if (msg == null || msg.equals("")) {
                                msg = "下单失败！";
                            }
                            if (msg.equals("下单成功")) {
                                msg = "下单失败！";
                            }
                            mView.showToast(msg);
                        }

                    } catch (JSONException e) {
                        // Here the toast comes before the stack trace is printed, which does not
                        // change what the user sees.
                        mView.showToast("下单失败！");
                        e.printStackTrace();
                    }
                } else {
                    // An empty body counts as a failed order, matching weiXinWay.
                    mView.showToast("下单失败！");
                }
            }

        });

    }
}
