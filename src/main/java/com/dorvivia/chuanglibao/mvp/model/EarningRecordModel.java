/*
 * Requests a page of earning records under code "1040". The merchant number, page size and page
 * are packed into an EarnRecordOnBean, serialized with Gson and sent through OkHttp.get with the
 * signed map.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.EarnRecordOnBean;
import com.dorvivia.chuanglibao.mvp.contract.EarningRecordContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class EarningRecordModel implements EarningRecordContract.Model {
    Gson  mGson = new Gson();
    /**
     * Only this method carries the KITKAT requirement, covering its use of android.util.ArrayMap.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getEarningRecord(String mchtNo,String pageSize,String page,HttpCallback callback) {
        // Same timestamp for the hash and TrasnTimeSpan; e.g. 12 gives md5("104012") and "12".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1040" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1040");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // The constructor takes page size before page, the same order as this method's parameters.
        EarnRecordOnBean  mBean=new EarnRecordOnBean(mchtNo, pageSize,page);
        String mStr=mGson.toJson(mBean);

        OkHttp.get(map, mStr, callback);
    }
}
