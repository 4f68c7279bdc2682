/*
 * Builds and sends the bank-card requests. Each method reads one timestamp from
 * EncryptionHelper.getDate and puts three entries in the map: a fixed transaction code, an MD5 key
 * over that code followed by the timestamp, and the timestamp itself. It then hands the map and an
 * optional Gson JSON body to OkHttp.get or OkHttp.post. The methods share only the Gson instance
 * and keep no other state, so they can be called in any order, and each reply reaches the caller
 * through its own HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.AddCardOnBean;
import com.dorvivia.chuanglibao.bean.CheckBindOnBean;
import com.dorvivia.chuanglibao.bean.CkeckOnBean;
import com.dorvivia.chuanglibao.mvp.contract.AddCardContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class AddCardModel implements AddCardContract.Model {
    /**
     * Shared serializer for the request beans; Gson writes a null bean as the text "null".
     */
    Gson mGson = new Gson();

    //银行卡类型查询
    @Override
    public void getBankInfo(HttpCallback callback) {
        // Read once so the value hashed into TransKey and the one sent as TrasnTimeSpan match;
        // e.g. a timestamp of 123 hashes "1006123" and sends "123".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1006" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1006");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");

        // This request carries no body: the map alone goes to OkHttp.get, with null in place of
        // the JSON text.
        OkHttp.get(map, null, callback);
    }

    @Override
    public void checkBindCard(CheckBindOnBean bean, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1071" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1071");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The caller's bean is serialized as given, so its fields decide the JSON keys and nothing
        // is checked here.
        String value = mGson.toJson(bean);
        OkHttp.post(map, value, callback);
    }

    //验证码校验
    @Override
    public void checkCode(String phone, String code, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1001" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1001");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Phone and code are wrapped in one bean so they travel together as a JSON body, even
        // though the call is OkHttp.get.
        CkeckOnBean bean = new CkeckOnBean(phone, code);
        String value = mGson.toJson(bean);

        OkHttp.get(map, value, callback);
    }

    //添加银行卡
    @Override
    public void addCard(AddCardOnBean bean, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1066" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1066");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Same signing steps as the other methods, with code "1066" both in TransType and at the
        // front of the hashed text.
        String value = mGson.toJson(bean);

        OkHttp.post(map, value, callback);
    }
}
