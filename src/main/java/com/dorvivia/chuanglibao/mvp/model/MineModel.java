/*
 * Groups three requests. Transaction 1063 posts a merchant number with a base64 string, 1017 gets
 * data for a merchant number, and 1022 sends a caller-built CheckVersionOnBean unchanged. The
 * first two match MineFragmentModel header for header, and the third matches
 * MainModel.checkVersion. Every method derives TransKey as the MD5 of its code followed by a
 * single timestamp reading, and sends that same reading as TrasnTimeSpan.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ChangeHeadOnBean;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.mvp.contract.MineContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class MineModel implements MineContract.Model{
    /**
     * Shared by all three methods; it carries no request state between calls.
     */
    Gson mGson = new Gson();

    @Override
    public void changeHead(String merchantNo, String base64, HttpCallback mCallBack) {
        // A timestamp of 12345 yields Key "106312345", and the same 12345 goes out as
        // TrasnTimeSpan.
        long mTime = EncryptionHelper.getDate();
        String Key = "1063" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1063");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        ChangeHeadOnBean mChangeHeadOnBean = new ChangeHeadOnBean(merchantNo, base64);
        String body = mGson.toJson(mChangeHeadOnBean);
        // Posted; the other two methods here use get.
        OkHttp.post(head, body, mCallBack);
    }

    @Override
    public void getUserInfo(String mchtNo, HttpCallback mCallBack) {
        //getDate()当前时间
        long date = EncryptionHelper.getDate();
        //交易类型拼接时间戳
        String strTimes = "1017" + date;
        //md5生成TransKey
        String md5 = EncryptionHelper.md5(strTimes);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1017");
        head.put("TransKey", md5);
        // Code, hash and timestamp are tied together, so changing one header without the others
        // breaks the relation between them.
        head.put("TrasnTimeSpan", date + "");
        //body体
        UserInfoOnBean mUserInfoOnBean = new UserInfoOnBean(mchtNo);
        //转json字符串
        String body = mGson.toJson(mUserInfoOnBean);
        //执行网络请求最后三个参数（请求头  body体  请求结果的回调接口）
        OkHttp.get(head, body, mCallBack);
    }

    @Override
    public void checkVersion(CheckVersionOnBean mCheckVersionOnBean, HttpCallback mCallBack) {
        //获取当前时间戳
        long mTime = EncryptionHelper.getDate();
        // Same scheme with code 1022: TransType below must repeat this exact code.
        String Key = "1022" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1022");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        //指定body
        String body = mGson.toJson(mCheckVersionOnBean);
        // The caller-filled bean is serialised whole; this method adds no fields of its own.
        OkHttp.get(head, body, mCallBack);
    }

}
