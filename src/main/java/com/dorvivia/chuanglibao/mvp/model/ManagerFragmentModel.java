/*
 * Sends transaction 1102 by posting the phone and agent id as JSON, under headers built from one
 * timestamp and the MD5 of the code joined to it.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ManagerTheOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ManagerFragmentContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ManagerFragmentModel implements ManagerFragmentContract.Model {
    private Gson mGson = new Gson();
    @Override
    public void loginManger(String phone, String agentId, HttpCallback mCallBack) {
        // Any exception thrown while the request is built or handed off is caught and only
        // printed, so this method never passes it to mCallBack.
        try {
            long mTime = EncryptionHelper.getDate();
            String Key = "1102" + mTime;
            String TransKey = EncryptionHelper.md5(Key);
            Map<String, String> head = new ArrayMap<>();
            head.put("TransType", "1102");
            head.put("TransKey", TransKey);
            head.put("TrasnTimeSpan", mTime + "");

            // phone and agentId go to the bean in the same order this method receives them.
            ManagerTheOnBean managerFragmentOnBean = new ManagerTheOnBean(phone,agentId);
            //转json字符串
            String mStr = mGson.toJson(managerFragmentOnBean);
            //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
            OkHttp.post(head,mStr,mCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
