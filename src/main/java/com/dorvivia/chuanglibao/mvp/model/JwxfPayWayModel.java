/*
 * Requests the pay-channel list for a pay type, class, agent and abroad flag. It signs the request
 * with transaction code 1060 and sends the Gson-serialized JwxfPayOnBean through OkHttp.get, and
 * the reply goes only to the caller's HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.JwxfPayOnBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfPayWayContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class JwxfPayWayModel  implements JwxfPayWayContract.Model{
    Gson mGson = new Gson();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getTongDao(String payType, int payClass, int agentID, int abroad, HttpCallback callback) {
        // One getDate value is both hashed into TransKey and sent as TrasnTimeSpan, so both
        // headers come from the same reading; for example, a value of 42 hashes the string
        // "106042".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1060" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1060");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        JwxfPayOnBean bean = new JwxfPayOnBean(payType,  payClass,  agentID,  abroad);
         String  value = mGson.toJson(bean);
        OkHttp.get(map,value,callback);
    }
}
