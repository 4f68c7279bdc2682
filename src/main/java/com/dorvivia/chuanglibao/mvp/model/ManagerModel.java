/*
 * Requests transaction 1106 without any caller values: the body holds only AppConfig.AgentID, and
 * the headers follow the same code-plus-timestamp MD5 scheme as the other models.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ManagerConfigOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.ManagerContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ManagerModel implements ManagerContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void getManagerInfo(HttpCallback mCallBack) {
        // One timestamp feeds both the hash input "1106"+mTime and the TrasnTimeSpan header, so
        // the two stay equal.
        long mTime = EncryptionHelper.getDate();
        String Key = "1106" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1106");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");

        // The body depends only on the configured AgentID, so repeated calls differ only in their
        // headers.
        ManagerConfigOnBean managerConfigOnBean = new ManagerConfigOnBean(AppConfig.AgentID);
        String value = mGson.toJson(managerConfigOnBean);

        OkHttp.get(head,value,mCallBack);
    }
}
