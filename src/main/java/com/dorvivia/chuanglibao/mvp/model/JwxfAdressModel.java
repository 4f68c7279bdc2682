/*
 * Manages the merchant's saved addresses with three requests. getDeletAddress posts a raw id under
 * "1097", getAddress sends the merchant number as JSON under "1099" through OkHttp.get, and
 * getSaveAddress posts id, merchant number and the default flag under "1100". Each signs its map
 * with an MD5 of its code followed by a single timestamp, and the methods share only the Gson
 * instance.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.DefaultAdressOnBean;
import com.dorvivia.chuanglibao.bean.JwxfAdressOnBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfAdressContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class JwxfAdressModel implements JwxfAdressContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getDeletAddress(String Id,HttpCallback callback) {
        // Read once; e.g. 3 gives md5("10973") and TrasnTimeSpan "3".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1097" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1097");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");

        // The id is posted as the raw body with no JSON wrapping, so the server receives exactly
        // the caller's string.
        String mStr = Id;

        OkHttp.post(map, mStr, callback);
    }

    //获取地址
    @Override
    public void getAddress(String merchantNo,HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1099" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1099");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");

        // Only the merchant number goes into the bean, giving a one-field JSON body.
        JwxfAdressOnBean mBean=new JwxfAdressOnBean(merchantNo);

        String mStr = mGson.toJson(mBean);

        OkHttp.get(map, mStr, callback);
    }

    @Override
    public void getSaveAddress(String id, String merchantNo, String isDefault, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1100" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1100");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // isDefault is passed as a string, unchanged, together with the address id and merchant
        // number.
        DefaultAdressOnBean  mBean=new DefaultAdressOnBean(id,merchantNo, isDefault);
        String mStr = mGson.toJson(mBean);

        OkHttp.post(map, mStr, callback);
    }


}
