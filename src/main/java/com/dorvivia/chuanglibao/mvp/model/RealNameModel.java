/*
 * Sends two requests. commitInfo posts a caller-built RealInfoOnBean under transaction 1046, and
 * getBankInfo issues a get under 1006 with no body content. Both build TransKey as the MD5 of
 * their code followed by one timestamp reading, and send that reading as TrasnTimeSpan.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealNameContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class RealNameModel implements RealNameContract.Model {
    Gson mGson = new Gson();


    /**
     * The KITKAT requirement on commitInfo matches its use of android.util.ArrayMap.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void commitInfo(RealInfoOnBean mRealInfoOnBean, HttpCallback mCallBack) {
        // One reading: for 12345, Key is "104612345" and TrasnTimeSpan is "12345".
        long mTime = EncryptionHelper.getDate();
        String Key = "1046"+mTime;
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String,String> head = new ArrayMap<>();
        head.put("TransType","1046");
        head.put("TransKey",TransKey);
        head.put("TrasnTimeSpan",mTime+"");
        // The bean is serialised as the caller filled it, with no fields added.
        String body = mGson.toJson(mRealInfoOnBean);
        OkHttp.post(head,body,mCallBack);
    }

    @Override
    public void getBankInfo(HttpCallback mCallBack) {
        // Read once so that the hash and the header carry the same value.
        long mTime = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String Key = "1006"+mTime;
        //md5生成TransKey
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String,String> head = new ArrayMap<>();
        head.put("TransType","1006");
        head.put("TransKey",TransKey);
        head.put("TrasnTimeSpan",mTime+"");
        // getBankInfo takes no input, so a null body is passed instead of JSON; what gets sent in
        // that case is decided by OkHttp.get.
        String body = null;
        OkHttp.get(head,body,mCallBack);
    }
}
