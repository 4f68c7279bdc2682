/*
 * Sends five server requests, each tagged with its own transaction code. Every method reads one
 * timestamp, hashes its code followed by that timestamp with MD5 into the TransKey header, and
 * adds TransType and TrasnTimeSpan headers. It then turns a request bean into JSON with the shared
 * Gson field and hands headers, body and callback to OkHttp. Results reach the caller only through
 * the callback, and no method keeps state between calls. Four methods use OkHttp.get and
 * loginManger uses OkHttp.post.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.LatestMessageOnBean;
import com.dorvivia.chuanglibao.bean.ManagerFragmentOnBean;
import com.dorvivia.chuanglibao.bean.NoMessageOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.MainContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

/**
 * The API 19 requirement matches android.util.ArrayMap, which every method here uses for its
 * headers.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class MainModel implements MainContract.Model{
    /**
     * One Gson instance serves every method; it holds no per-request data, so calls do not affect
     * each other.
     */
    Gson mGson = new Gson();

    @Override
    public void getUserInfo(String mchtNo, HttpCallback callback) {
        // The clock is read once so that the hashed key and the TrasnTimeSpan header carry the
        // same value; a second read could differ and the key would no longer match the header.
        long mTime = EncryptionHelper.getDate();
        // Key is the transaction code followed by the timestamp digits: a timestamp of 12345 gives
        // "101712345", and its MD5 becomes TransKey.
        String Key = "1017" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1017");
        head.put("TransKey", TransKey);
        // mTime + "" produces the same decimal digits that were appended to the code in Key.
        head.put("TrasnTimeSpan", mTime + "");
        UserInfoOnBean userInfoOnBean = new UserInfoOnBean(mchtNo);
        String body = mGson.toJson(userInfoOnBean);
        // Nothing is returned; success or failure is reported only through callback.
        OkHttp.get(head, body, callback);
    }

    @Override
    public void checkVersion(CheckVersionOnBean mCheckVersionOnBean, HttpCallback callback) {
        //获取当前时间戳
        long mTime = EncryptionHelper.getDate();
        String Key = "1022" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1022");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        //指定body
        String body = mGson.toJson(mCheckVersionOnBean);
        OkHttp.get(head, body, callback);
    }

    @Override
    public void getUnReadNo(int id, HttpCallback callback) {
        long mTime = EncryptionHelper.getDate();
        String Key = "1070" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1070");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        NoMessageOnBean mNoMessageOnBean = new NoMessageOnBean(id);
        String body = mGson.toJson(mNoMessageOnBean);
        OkHttp.get(head, body, callback);
    }

    @Override
    public void getNewNotice(String merchantNo, HttpCallback callback) {
        long mTime = EncryptionHelper.getDate();
        String Key = "1076" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1076");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        // The first bean argument is always 0 here, and AppConfig.AgentID is sent beside the
        // caller's merchantNo.
        LatestMessageOnBean mLatestMessageOnBean = new LatestMessageOnBean(0, AppConfig.AgentID, merchantNo);
        String body = mGson.toJson(mLatestMessageOnBean);
        OkHttp.get(head, body, callback);
    }
    //获取官家经理信息
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void loginManger(String guanJIaAgendId,String phone, HttpCallback mCallBack) {
        // Same code-plus-timestamp scheme as above, for transaction 1102.
        long mTime = EncryptionHelper.getDate();
        String Key = "1102" + mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String, String> head = new ArrayMap<>();
        head.put("TransType", "1102");
        head.put("TransKey", TransKey);
        head.put("TrasnTimeSpan", mTime + "");
        // The bean receives phone first and guanJIaAgendId second, the reverse of this method's
        // parameter order.
        ManagerFragmentOnBean mManagerFragmentOnBean = new ManagerFragmentOnBean(phone,guanJIaAgendId);
        //转json字符串
        String mStr = mGson.toJson(mManagerFragmentOnBean);

        // Unlike the four methods above, this request is posted rather than sent with get.
        OkHttp.post(head,mStr,mCallBack);
    }
}
