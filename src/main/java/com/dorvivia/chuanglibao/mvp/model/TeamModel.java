/*
 * Loads team info for one merchant number through transaction 1049: the number is wrapped in a
 * MercantOnBean, serialized with the instance's Gson, and sent with a signed header map through
 * OkHttp.get. Only getTeamInfo carries the KITKAT API-level annotation, not the class.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MercantOnBean;
import com.dorvivia.chuanglibao.mvp.contract.TeamContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class TeamModel implements TeamContract.Model {
    Gson mGson =new Gson();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getTeamInfo(String MercantNo, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1049"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1049");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        // MercantNo is passed to the bean with no check here, whatever its value.
        MercantOnBean mercantOnBean = new MercantOnBean(MercantNo);
        String mStr = mGson.toJson(mercantOnBean);
        OkHttp.get(baseUrl,mStr,callback);
    }
}
