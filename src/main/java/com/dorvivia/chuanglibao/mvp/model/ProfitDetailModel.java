/*
 * Requests transaction 1079 with eight caller strings (merchant, source, a start and end date,
 * paging and two type fields). They are packed into FenRunDetailOnBean and sent via get.
 * ProfitItemDetailModel sends the identical request with the same header scheme.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.FenRunDetailOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ProfitDetailContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ProfitDetailModel implements ProfitDetailContract.Model {
    /**
     * Shared serialiser; nothing from one call survives into the next.
     */
    Gson mGson = new Gson();
    @Override
    public void getFenRunDetail(String merchantNo, String source, String startDate, String endDate, String pageSize, String pageIndex, String merchantType, String type, HttpCallback callBack) {
        //getDate()当前时间
        long date = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String strTimes = "1079" + date;
        //md5生成TransKey
        String md5 = EncryptionHelper.md5(strTimes);
        // Headers are filled only after md5 is computed, because TransKey depends on date.
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1079");
        head.put("TransKey", md5);
        // date was read once above; this same value is both hashed and sent here.
        head.put("TrasnTimeSpan", date + "");
        //body体
        FenRunDetailOnBean mFenRunDetailOnBean = new FenRunDetailOnBean(
                merchantNo,source,startDate,endDate,pageSize,pageIndex,merchantType,type);
        //转json字符串
        String mStr = mGson.toJson(mFenRunDetailOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.get(head, mStr, callBack);
    }
}
