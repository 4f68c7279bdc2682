/*
 * Posts a caller-built UpImgCicleOnBean as JSON under transaction 1064, with headers derived from
 * one timestamp and the MD5 of the code joined to it.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UpImgCicleOnBean;
import com.dorvivia.chuanglibao.mvp.contract.PushPyqContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class PushPyqModel implements PushPyqContract.Model{
    Gson mGson = new Gson();
    @Override
    public void updateImg(UpImgCicleOnBean bean,HttpCallback mCallBack) {
        // The same mTime feeds the key "1064"+mTime and the TrasnTimeSpan header.
        long mTime = EncryptionHelper.getDate();
        String Key = "1064" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1064");
        head.put("TransKey",TransKey);
        head.put("TrasnTimeSpan",mTime+"");
        // The bean is serialised as the caller filled it; no fields are added here.
        String body = mGson.toJson(bean);
        OkHttp.post(head, body, mCallBack);
    }
}
