/*
 * Builds signed requests for three remote transactions and hands them to OkHttp with the caller's
 * HttpCallback, so results arrive through that callback rather than as return values. Each method
 * reads one timestamp and joins it after a fixed transaction code. It hashes that string with
 * EncryptionHelper.md5 for TransKey and sends the code, key and timestamp together in a header
 * map. Any payload is a Gson-serialized bean.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealNameTxtContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class RealNameTxtModel implements RealNameTxtContract.Model {

    Gson mGson = new Gson();
    @Override
    public void getBankInfo(HttpCallback callback) {
        // Read once so TransKey and TrasnTimeSpan carry the same value; with code 1006 and a
        // timestamp of 42 the hashed string is "100642".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1006"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1006");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        // Null in the body slot: this transaction sends no JSON payload.
        OkHttp.get(baseUrl,null,callback);
    }

    @Override
    public void commitInfo(RealInfoOnBean onBean, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1046"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1046");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        String mStr = mGson.toJson(onBean);
        OkHttp.post(baseUrl,mStr,callback);
    }

    @Override
    public void getUserInfo(String mchtNo, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1017"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1017");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan",transTyp+"");
        UserInfoOnBean onBean = new UserInfoOnBean(mchtNo);
        String json = mGson.toJson(onBean);
        OkHttp.get(baseUrl,json,callback);
    }
}
