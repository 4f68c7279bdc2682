/*
 * Fetches the record for one agent id. The AgendIdOnBean is serialized with Gson and sent through
 * OkHttp.get under code "1061", with the usual MD5 key over the code followed by the timestamp.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.AgendIdOnBean;
import com.dorvivia.chuanglibao.mvp.contract.DaiLiContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class DaiLiModel implements DaiLiContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getDaiLiInfo(AgendIdOnBean bean, HttpCallback callback) {
        // One timestamp serves both the hash and TrasnTimeSpan; e.g. 5 gives md5("10615") and "5".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1061" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1061");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        String value = mGson.toJson(bean);
        OkHttp.get(map, value, callback);
    }
}
