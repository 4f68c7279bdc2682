/*
 * Requests the pay-type list for transaction 1060: the caller's PayTypeOnBean is serialized to
 * JSON and passed with a header map to OkHttp.get, and the reply arrives through the HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.PayTypeOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ScanTypeContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ScanTypeModel implements ScanTypeContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getPayType(PayTypeOnBean onBean, HttpCallback callback) {
        // Code "1060" and this timestamp are concatenated before hashing, so both header values
        // depend on this one read.
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1060"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1060");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        String json = mGson.toJson(onBean);
        OkHttp.get(baseUrl,json,callback);
    }
}
