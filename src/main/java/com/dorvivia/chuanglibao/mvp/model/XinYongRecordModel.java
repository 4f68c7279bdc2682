/*
 * Sends transaction 1082 with the caller's RainOnBean serialized to JSON as given. The header is
 * signed with the MD5 of "1082" plus a single timestamp, and OkHttp.get passes the outcome to
 * callback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.mvp.contract.XinYongRecordContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class XinYongRecordModel implements XinYongRecordContract.Model {
    /**
     * Unlike the sibling models this Gson field is private, and only getData uses it.
     */
    private Gson mGson = new Gson();
    @Override
    public void getData(RainOnBean onBean, HttpCallback callback) {
        long date = EncryptionHelper.getDate();

        String source = "1082"+date;

        String key = EncryptionHelper.md5(source);

        Map<String,String> headMap = new ArrayMap<>();

        headMap.put("TransType","1082");
        headMap.put("TransKey",key);
        headMap.put("TrasnTimeSpan",date+"");

        String json = mGson.toJson(onBean);
        OkHttp.get(headMap,json,callback);
    }
}
