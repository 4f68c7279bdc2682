/*
 * Handles messages. getMessage sends a page request under code "1028" through OkHttp.get, built
 * from the merchant number and paging strings. remarkRead posts a message id and merchant id under
 * code "1069". Both sign the map the same way, and the Gson instance is their only shared state.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MessageListOnBean;
import com.dorvivia.chuanglibao.bean.SingnReadOnBean;
import com.dorvivia.chuanglibao.mvp.contract.InfoContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class InfoModel implements InfoContract.Model {
    Gson mGson = new Gson();

    //获取消息列表
    @Override
    public void getMessage(String merchantNo, String pageSize, String pageIndex, HttpCallback callback) {
        // One timestamp for both key and TrasnTimeSpan; e.g. 6 gives md5("10286") and "6".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1028" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1028");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Paging values are strings passed straight through, unchecked.
        MessageListOnBean bean = new MessageListOnBean(merchantNo, pageSize, pageIndex);
        String value = mGson.toJson(bean);
        OkHttp.get(map, value, callback);
    }

    @Override
    public void remarkRead(String smsId, String merchantId, HttpCallback callback) {
        // Separate timestamp from getMessage, so each request's key matches its own TrasnTimeSpan.
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1069" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1069");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Both ids go into one bean and are posted as a single JSON body.
        SingnReadOnBean bean = new SingnReadOnBean(smsId, merchantId);
        String value = mGson.toJson(bean);
        OkHttp.post(map, value, callback);
    }
}
