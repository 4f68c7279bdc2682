/*
 * Posts two kinds of upload under separate transaction codes. updateSingle sends a RealUpOnBean
 * under 1009, and updateAll sends an UpAllOnBean under 1047. Each method hashes its own code
 * joined with one timestamp reading into TransKey, sends that reading as TrasnTimeSpan, and
 * serialises the bean unchanged. updateSingle matches RealName2Model's method.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.bean.UpAllOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealImagContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class RealImagModel implements RealImagContract.Model{
    Gson mGson = new Gson();
    @Override
    public void updateSingle(RealUpOnBean mRealUpOnBean, HttpCallback mCallBack) {
        long mTime = EncryptionHelper.getDate();
        // A timestamp of 12345 gives Key "100912345"; its MD5 is the TransKey.
        String Key = "1009" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1009");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");

        //转json字符串
        String body = mGson.toJson(mRealUpOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.post(head, body, mCallBack);
    }

    @Override
    public void updateAll(UpAllOnBean mUpAllOnBean, HttpCallback mCallBack) {
        long mTime = EncryptionHelper.getDate();
        // Different code from updateSingle, so the hash here starts with "1047".
        String Key = "1047" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1047");
        head.put("TransKey", TransKey);
        // The timestamp sent here is the same value hashed into Key above.
        head.put("TrasnTimeSpan", mTime + "");

        //转json字符串
        String body = mGson.toJson(mUpAllOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.post(head, body, mCallBack);
    }
}
