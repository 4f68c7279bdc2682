/*
 * Adds or edits an address. Both methods pack the merchant number, region names, street detail,
 * phone, name and zip code into a bean, serialize it with Gson and post it through OkHttp.post,
 * under "1096" for add and "1098" for edit. The edit bean also carries the address ID. Each
 * request signs its map with an MD5 over its code followed by one timestamp.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.AddAdressOnBean;
import com.dorvivia.chuanglibao.bean.EditAdressOnBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfEditAdressContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class JwxfEditAdressModel implements JwxfEditAdressContract.Model {
    Gson mGson = new Gson();
    @Override
    public void addAdress(String merchantNo, String proviceName, String cityName, String areaName, String detailAdress, String phoneNumber, String name, String zipCode,HttpCallback callback) {
        // One timestamp serves both the hash and TrasnTimeSpan; e.g. 2 gives md5("10962") and "2".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1096" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1096");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The fields are passed in the constructor's order, so swapping two same-typed String
        // arguments would silently misplace them.
        AddAdressOnBean  mBean=new AddAdressOnBean(merchantNo,proviceName,
                cityName,areaName,detailAdress,phoneNumber,name,zipCode);
        String mStr = mGson.toJson(mBean);
        OkHttp.post(map, mStr, callback);
    }

    @Override
    public void editAdress(String merchantNo, String proviceName, String cityName, String areaName, String detailAdress, String phoneNumber, String name, String zipCode, String ID, HttpCallback callback) {
        // Own timestamp read, so this key matches this request's TrasnTimeSpan; e.g. 2 gives
        // md5("10982").
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1098" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1098");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Same field order as addAdress with ID appended last; the ID picks which stored address
        // is changed.
        EditAdressOnBean mBean=new EditAdressOnBean(merchantNo,proviceName,cityName,areaName,
                detailAdress,phoneNumber,name,zipCode,ID);
        String mStr = mGson.toJson(mBean);
        OkHttp.post(map, mStr, callback);
    }
}
