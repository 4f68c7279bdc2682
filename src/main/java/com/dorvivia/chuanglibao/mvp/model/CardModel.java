/*
 * Lists and removes bank cards. getCardList sends a Gson-serialized CarDetailOnBean under code
 * "1067" through OkHttp.get. cancleCard posts the caller's id string under code "1078". Both sign
 * the map with an MD5 over the code followed by a single timestamp, and that same timestamp is
 * also sent as TrasnTimeSpan.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CarDetailOnBean;
import com.dorvivia.chuanglibao.bean.CardChangeOnBean;
import com.dorvivia.chuanglibao.mvp.contract.CardContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class CardModel implements CardContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getCardList(CarDetailOnBean mBean, HttpCallback callback) {
        // The timestamp is read once; e.g. 7 yields key md5("10677") and TrasnTimeSpan "7".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1067" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1067");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The bean is serialized whole, so the list query is whatever fields the caller filled in.
        String mStr = mGson.toJson(mBean);
        OkHttp.get(map, mStr, callback);
    }

    @Override
    public void setCard(CardChangeOnBean mBean, HttpCallback callback) {
    }

    @Override
    public void cancleCard(String id, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1078" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1078");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");

        // The id string itself is the body, with no JSON wrapping, so the server receives exactly
        // what the caller passed.
        OkHttp.post(map, id, callback);
    }
}
