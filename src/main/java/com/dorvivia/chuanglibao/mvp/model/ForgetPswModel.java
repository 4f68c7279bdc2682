/*
 * Three separate requests for resetting a password. getRandom posts a code request under "1000",
 * checkCode sends the phone and code under "1001" through OkHttp.get, and commitNewPsw posts the
 * new password under "1013". The methods share only the Gson instance, so any order between the
 * steps is kept by the caller, not here. Each one signs its map with an MD5 over its own code
 * followed by one timestamp.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CkeckOnBean;
import com.dorvivia.chuanglibao.bean.ForgetPwdOnBean;
import com.dorvivia.chuanglibao.bean.RandomCodeOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.ForgetPswContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ForgetPswModel implements ForgetPswContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getRandom(String PhoneNumber, String Type, HttpCallback callback) {
        // Read once so TransKey and TrasnTimeSpan match; e.g. 8 gives md5("10008") and "8".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1000" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1000");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The first bean argument is the fixed string "2", and AgentID is turned into text by
        // concatenation with "".
        RandomCodeOnBean bean = new RandomCodeOnBean("2", PhoneNumber, Type, "" + AppConfig.AgentID);
        String value = mGson.toJson(bean);
        OkHttp.post(map, value, callback);
    }

    @Override
    public void checkCode(String phone, String code, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1001" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1001");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Phone and code travel as one JSON body on a GET call, as in the card-binding check.
        CkeckOnBean bean = new CkeckOnBean(phone, code);
        String value = mGson.toJson(bean);
        OkHttp.get(map, value, callback);
    }

    @Override
    public void commitNewPsw(ForgetPwdOnBean bean, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        // Uses the same code "1013" as the password change in ChangePwdModel, but the body here
        // comes from a ForgetPwdOnBean.
        String transTy = "1013" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1013");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        String value = mGson.toJson(bean);
        OkHttp.post(map, value, callback);
    }
}
