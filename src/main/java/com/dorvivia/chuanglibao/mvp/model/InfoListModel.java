/*
 * Fetches the message list. The InfoList2OnBean is serialized with Gson and sent through
 * OkHttp.get under code "1110", signed with the MD5 of the code followed by the timestamp that is
 * also sent as TrasnTimeSpan.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.InfoList2OnBean;
import com.dorvivia.chuanglibao.mvp.contract.InfoListContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class InfoListModel implements InfoListContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getMesList(InfoList2OnBean bean, HttpCallback callback) {
        // Single timestamp read; e.g. 4 gives md5("11104") and "4".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1110" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1110");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The bean is sent whole, so paging and filters are whatever the caller set.
        String value = mGson.toJson(bean);

        OkHttp.get(map, value, callback);
    }
}
