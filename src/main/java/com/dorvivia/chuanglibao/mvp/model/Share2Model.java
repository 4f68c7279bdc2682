/*
 * Requests share images through transaction 1108, using the same code-plus-timestamp signature as
 * the other models and sending a Gson body through OkHttp.get. The class requires API level KITKAT
 * or higher, per its annotation.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.Share2OnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.Share2Contract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class Share2Model implements Share2Contract.Model {
    Gson mGson = new Gson();
    @Override
    public void getShareImage(HttpCallback callback) {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1108"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1108");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");

        // The body carries only AppConfig.AgentID, so the request depends on no caller input apart
        // from the callback.
        Share2OnBean share2OnBean = new Share2OnBean(AppConfig.AgentID);
        String mStr = mGson.toJson(share2OnBean);
        OkHttp.get(baseUrl,mStr,callback);
    }
}
