/*
 * Posts a caller-built RealUpOnBean as JSON under transaction 1009, with headers built from one
 * timestamp reading and the MD5 of the code joined to it. The request matches
 * RealImagModel.updateSingle.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealName2Contract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class RealName2Model implements RealName2Contract.Model{
    Gson mGson = new Gson();
    /**
     * The KITKAT requirement matches android.util.ArrayMap, added in API 19 and used for the
     * headers below.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)

    public void updateSingle(RealUpOnBean mRealUpOnBean, HttpCallback mCallBack) {
        //getDate()当前时间
        long mTime = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String Key = "1009" + mTime;
        //md5生成TransKey
        String TransKey = EncryptionHelper.md5(Key);
        //封装请求头
        Map<String, String> head = new ArrayMap<>();
        // These three headers must stay consistent: the TransType code and the TrasnTimeSpan value
        // together are what TransKey was hashed from.
        head.put("TransType", "1009");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        //转json字符串
        String body = mGson.toJson(mRealUpOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.post(head, body, mCallBack);
    }
}
