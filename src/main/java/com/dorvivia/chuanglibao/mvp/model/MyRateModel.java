/*
 * Requests rate details for a merchant through transaction 1062. The body joins the given merchant
 * number with AppConfig.AgentID and is sent with get, under headers built from one timestamp and
 * its MD5 key.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RateOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.MyRateContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class MyRateModel implements MyRateContract.Model{
    /**
     * Reused for every call; holds no per-request data.
     */
    Gson mGson = new Gson();
    //获取费率详情
    @Override
    public void getRateInfo(String merchantNo, HttpCallback mCallBack) {
        //getDate()当前时间
        long date = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String strTimes = "1062" + date;
        //md5生成TransKey
        String md5 = EncryptionHelper.md5(strTimes);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        // TransType must repeat the code hashed in strTimes above, or the key would be computed
        // for a different code than the one declared.
        head.put("TransType", "1062");
        head.put("TransKey", md5);
        head.put("TrasnTimeSpan", date + "");
        //body体
        RateOnBean mRateOnBean = new RateOnBean(merchantNo, AppConfig.AgentID);
        //转json字符串
        String body = mGson.toJson(mRateOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.get(head, body, mCallBack);
    }
}
