/*
 * Fetches one merchant's user info through transaction 1017, wrapping mchtNo in a UserInfoOnBean,
 * signing the request from code plus timestamp and sending it through OkHttp.get.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.SetUpContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class SetUpModel implements SetUpContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getUserInfo(String mchtNo, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1017"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1017");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        // mchtNo goes into the bean unchanged; the JSON built from it is the only caller-specific
        // part of the request.
        UserInfoOnBean onBean = new UserInfoOnBean(mchtNo);
        String json = mGson.toJson(onBean);
        OkHttp.get(baseUrl,json,callback);
    }
}
