/*
 * Posts transaction 1038 with a TiXianOnBean built from merchantNo and PostMone, signed like the
 * other models by hashing the code joined to one timestamp. Its outcome returns through the
 * HttpCallback. The method carries the KITKAT API-level annotation.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.TiXianOnBean;
import com.dorvivia.chuanglibao.mvp.contract.TixianContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class TixianModel implements TixianContract.Model {
    Gson mGson = new Gson();
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getTixian(String merchantNo,String PostMone, HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1038"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1038");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        // PostMone stays the caller's String and is neither parsed nor checked before
        // serialization.
        TiXianOnBean tiXianOnBean = new TiXianOnBean(merchantNo, PostMone);
        String mStr = mGson.toJson(tiXianOnBean);
        OkHttp.post(baseUrl,mStr,callback);
    }
}
