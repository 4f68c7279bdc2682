/*
 * Sends a caller-built ShareOnBean as the JSON body of a get request under transaction 1065, with
 * TransKey computed as the MD5 of the code followed by a single timestamp reading.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ShareOnBean;
import com.dorvivia.chuanglibao.mvp.contract.PyqContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class PyqModel implements PyqContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getPyqInfo(ShareOnBean mShareOnBean, HttpCallback mCallBack) {
        //getDate()当前时间
        long date = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String strTimes = "1065" + date;
        //md5生成TransKey
        String md5 = EncryptionHelper.md5(strTimes);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        // TransType repeats the code hashed into strTimes; the two must change together.
        head.put("TransType", "1065");
        head.put("TransKey", md5);
        head.put("TrasnTimeSpan", date + "");
        //转json字符串
        String body = mGson.toJson(mShareOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.get(head, body, mCallBack);
    }
}
