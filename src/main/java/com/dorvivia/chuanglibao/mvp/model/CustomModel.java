/*
 * Requests a page of customer records under code "1103". The int page values are turned into
 * strings, and together with the merchant number they go into a CustomOnBean, which is serialized
 * with Gson and sent through OkHttp.get. Any exception raised along the way is caught and printed.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CustomOnBean;
import com.dorvivia.chuanglibao.mvp.contract.CustomContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class CustomModel implements CustomContract.Model{
    private Gson mGson = new Gson();
    @Override
    public void getUserInfo(String MerchantNo, int CurPage, int PageSize, HttpCallback callback) {
        // An exception thrown while building or starting the request is caught below, printed, and
        // not rethrown to the caller.
        try {
            long transTyp = EncryptionHelper.getDate();
            String transTy = "1103" + transTyp;
            String transKe = EncryptionHelper.md5(transTy);
            Map<String, String> map = new ArrayMap<>();
            map.put("TransType", "1103");
            map.put("TransKey", transKe);
            map.put("TrasnTimeSpan", transTyp + "");
            // Page numbers become decimal strings; e.g. CurPage 3 and PageSize 20 give "3" and
            // "20".
            CustomOnBean mBean = new CustomOnBean(MerchantNo, "" + CurPage, "" + PageSize);
            String mStr = mGson.toJson(mBean);
            OkHttp.get(map, mStr, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
