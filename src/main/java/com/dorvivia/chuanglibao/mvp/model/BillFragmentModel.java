/*
 * Fetches a page of bill records for the fragment view, building the same code "1012" request as
 * BillDetailsModel: a signed map, a bean of dates, merchant, type and paging, a Gson JSON body,
 * then OkHttp.get.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.BillDetailsOnBean;
import com.dorvivia.chuanglibao.mvp.contract.BillFragmentContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class BillFragmentModel implements BillFragmentContract.Model {
    Gson mGson = new Gson();

    //请求账单详情
    @Override
    public void getBilDetails(String startDate, String endDate, String merchantNo, String type, String pageSize, String pageIndex, HttpCallback callback) {
        // Same timestamp for hash and TrasnTimeSpan; e.g. 45 gives md5("101245") and "45".
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1012" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1012");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        // Arguments go into the bean unchanged, so null or empty strings reach the server as
        // given.
        BillDetailsOnBean mBean = new BillDetailsOnBean(startDate, endDate, merchantNo, type, pageSize, pageIndex);
        String mStr = mGson.toJson(mBean);
        OkHttp.get(map, mStr, callback);
    }
}
