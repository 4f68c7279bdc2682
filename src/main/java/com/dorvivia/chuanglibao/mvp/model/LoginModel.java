/*
 * Logs a user in under transaction code 1003. It builds the signing headers from one getDate value
 * and posts a Gson-serialized LoginOnBean through OkHttp.post, with the result going to the
 * caller's HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.LoginOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.LoginContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class LoginModel implements LoginContract.Model{
    Gson mGson = new Gson();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void login(String phone, String psw, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1003" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1003");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Only phone and psw come from the caller. The other constructor arguments are the fixed
        // "1", "" and "1" values and AppConfig.AgentID.
        LoginOnBean bean = new LoginOnBean("1", "", phone, psw, "1", AppConfig.AgentID);
        String mStr = mGson.toJson(bean);
        OkHttp.post(map,mStr,callback);

    }
}
