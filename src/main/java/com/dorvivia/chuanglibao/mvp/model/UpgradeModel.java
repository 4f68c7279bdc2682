/*
 * Requests upgrade information. It signs a header map with the MD5 of transaction code 1061
 * followed by one timestamp read, serializes an UpgradeOnBean holding AppConfig.AgentID to JSON,
 * and hands both to OkHttp.get with the caller's callback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UpgradeOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.UpgradeContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class UpgradeModel implements UpgradeContract.Model {
    Gson mGson = new Gson();
    /**
     * Needs API 19 because android.util.ArrayMap was added in KITKAT.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getUpgradeInfo(HttpCallback callback) {


        long date = EncryptionHelper.getDate();

        String source = "1061"+date;

        String key = EncryptionHelper.md5(source);

        Map<String,String> headMap = new ArrayMap<>();

        headMap.put("TransType","1061");
        headMap.put("TransKey",key);
        headMap.put("TrasnTimeSpan",date+"");

        UpgradeOnBean onBean = new UpgradeOnBean(AppConfig.AgentID);

        String json = mGson.toJson(onBean);
        OkHttp.get(headMap,json,callback);
    }
}
