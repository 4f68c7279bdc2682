/*
 * Drives the login screen: login sends the phone and password through the model and, when the
 * reply comes back, hides the loading view, stores the raw Data field in WholeConfig.mPayNeed and
 * parses the whole reply into a UserInfoOutBean. The server's sMessage is toasted whenever it is
 * present, and loginSuccess is called only when nResul is 1, with the same phone and password
 * passed back. Parse errors are printed and swallowed, so after one the view sees nothing but the
 * dismissed loading view.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.LoginContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * One Gson instance is reused by every callback to map reply JSON onto bean classes.
     */
    Gson mGson = new Gson();


    @Override
    public void login(String phone, String psw) {
        // The loading view goes up before the request, and each callback path dismisses it before
        // doing anything else.
        mView.showLoadingView();
        mModel.login(phone, psw, new HttpCallback() {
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
                        JSONObject mJson = new JSONObject(response);
                        //找到Data获取参数
                        String data = null;
                        // Data is read as a string whether it holds an object or an array; a
                        // missing or empty Data leaves mPayNeed as it was.
                        if (mJson.has("Data")) {
                            data = mJson.getString("Data");
                        }
                        if (!TextUtils.isEmpty(data)) {
                            WholeConfig.mPayNeed = data;
                        }
//                      需要把字符串返回的对象转换成指定的类型
                        UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getsMessage())) {
                                mView.showToast(bean.getsMessage());
                            }
                            // The message toast above fires on success and failure alike; only
                            // nResul 1 goes on to loginSuccess.
                            if (bean.getnResul() == 1) {
                                mView.loginSuccess(bean,phone,psw);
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
