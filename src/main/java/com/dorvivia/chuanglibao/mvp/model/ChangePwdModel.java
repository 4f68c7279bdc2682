/*
 * Posts a password change. The PswOnBean is serialized with Gson and sent through OkHttp.post
 * under code "1013". TransKey is the MD5 of "1013" followed by the same timestamp that is sent in
 * TrasnTimeSpan.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.PswOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ChangePwdContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ChangePwdModel implements ChangePwdContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void changePsw(PswOnBean bean, HttpCallback callback) {
        // Read once so the key and TrasnTimeSpan come from one instant; e.g. 9 gives md5("10139").
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1013" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1013");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The bean's fields are sent as they are; no validation happens here.
        String value = mGson.toJson(bean);
        OkHttp.post(map, value, callback);
    }
}
