/*
 * Reads and updates the merchant's user record with two signed calls. getUserInfo sends
 * transaction 1017 by GET, and changeHead sends transaction 1063 by POST with the merchant number
 * and image data. Both build the header from the MD5 of the code followed by a single timestamp
 * read and serialize their bean with the shared Gson instance.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ChangeHeadOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.UserInfoContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class UserInfoModel implements UserInfoContract.Model {
    Gson mGson = new Gson();

    @Override
    public void changeHead(String mchtNo, String imageBuf, HttpCallback callback) {




        long date = EncryptionHelper.getDate();

        String source = "1063"+date;

        String key = EncryptionHelper.md5(source);

        Map<String,String> headMap = new ArrayMap<>();

        headMap.put("TransType","1063");
        headMap.put("TransKey",key);
        headMap.put("TrasnTimeSpan",date+"");

        ChangeHeadOnBean onBean = new ChangeHeadOnBean(mchtNo,imageBuf);

        String json = mGson.toJson(onBean);
        // This is the only call in these models that uses OkHttp.post, and it carries imageBuf
        // inside the JSON body.
        OkHttp.post(headMap,json,callback);

    }

    @Override
    public void getUserInfo(String mchtNo, HttpCallback callback) {
        long date = EncryptionHelper.getDate();

        String source = "1017"+date;

        String key = EncryptionHelper.md5(source);

        Map<String,String> headMap = new ArrayMap<>();
        headMap.put("TransType","1017");
        headMap.put("TransKey",key);
        headMap.put("TrasnTimeSpan",date+"");
        // Only the merchant number goes into the request payload.
        UserInfoOnBean onBean = new UserInfoOnBean(mchtNo);
        String json = mGson.toJson(onBean);
        OkHttp.get(headMap,json,callback);

    }
}
