/*
 * Requests transaction 1079 with eight caller strings packed into FenRunDetailOnBean and sent via
 * get, under headers built from one timestamp and the MD5 of the code joined to it. The request is
 * the same as ProfitDetailModel's.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.FenRunDetailOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ProfitItemDetailContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ProfitItemDetailModel implements ProfitItemDetailContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getFenRunDetail(String merchantNo, String source, String startDate, String endDate, String pageSize, String pageIndex, String merchantType, String type, HttpCallback callBack) {
        // One reading serves both the hash input and the TrasnTimeSpan header.
        long mTime = EncryptionHelper.getDate();
        String Key = "1079"+mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String,String> head = new ArrayMap<>();
        head.put("TransType","1079");
        head.put("TransKey",TransKey);
        head.put("TrasnTimeSpan",mTime+"");
        // Argument order must match the bean constructor; because all eight are strings, a swap
        // would still compile but would send values in the wrong fields.
        FenRunDetailOnBean mFenRunDetailOnBean = new FenRunDetailOnBean(
                merchantNo,source,startDate,endDate,pageSize,pageIndex,merchantType,type);
        String mStr = mGson.toJson(mFenRunDetailOnBean);
        // Uses get, like ProfitDetailModel.
        OkHttp.get(head,mStr,callBack);
    }
}
