/*
 * Wraps three transactions with one signing scheme: each joins its code to a fresh
 * EncryptionHelper timestamp, hashes that for TransKey, and sends the code, key and timestamp as a
 * map alongside a Gson JSON body. The random-code and register calls go through OkHttp.post, and
 * the code check goes through OkHttp.get. The class is annotated for API level KITKAT or higher,
 * and results come back only through the passed HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CkeckOnBean;
import com.dorvivia.chuanglibao.bean.RandomCodeOnBean;
import com.dorvivia.chuanglibao.bean.RegisterOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.RegisterContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class RegisterModel implements RegisterContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getRandom(String PhoneNumber,String Type,HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1000"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1000");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");

        // The literal "1" and AppConfig.AgentID, turned into a String by appending "", are fixed
        // for every call; only the phone number and Type come from the caller.
        RandomCodeOnBean onBean = new RandomCodeOnBean("1", PhoneNumber, Type, AppConfig.AgentID+"");
        String mStr = mGson.toJson(onBean);
        OkHttp.post(baseUrl,mStr,callback);
    }

    @Override
    public void checkCode(String phone, String code, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1001"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1001");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");

        CkeckOnBean ckeckOnBean = new CkeckOnBean(phone, code);
        String json = mGson.toJson(ckeckOnBean);

        OkHttp.get(baseUrl,json,callback);
    }

    @Override
    public void register(RegisterOnBean registerOnBean,HttpCallback callback) {
        // A new timestamp is read here rather than reused, so each request gets its own key; for
        // code 1045 and timestamp 7 the hashed string is "10457".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1045"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1045");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        String mStr = mGson.toJson(registerOnBean);
        OkHttp.post(baseUrl,mStr,callback);
    }
}
