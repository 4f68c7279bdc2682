/*
 * Fetches member records through transaction 1054. The eight caller strings go straight into a
 * request bean that Gson turns into the body of a get request. The headers carry the code, one
 * timestamp, and the MD5 of the two joined.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MemberDetailOnBean;
import com.dorvivia.chuanglibao.mvp.contract.MemberFragmentContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

/**
 * The KITKAT requirement matches android.util.ArrayMap, added in API 19 and used for the headers.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class MemberFragmentModel implements MemberFragmentContract.Model{
    Gson mGson = new Gson();
    @Override
    public void getMemberDetails(String merchantNo, String level, String checstate, String pageIndex, String pageSize, String direct, String merName, String phoneNumber, HttpCallback mCallBack) {
        // Read once so that TransKey and TrasnTimeSpan are derived from the same value.
        long mTime = EncryptionHelper.getDate();
        String Key = "1054"+mTime;
        String TransKey = EncryptionHelper.md5(Key);
        Map<String,String> head = new ArrayMap<>();
        head.put("TransType", "1054");
        head.put("TransKey",TransKey);
        head.put("TrasnTimeSpan",mTime+"");
        // All eight values are forwarded without checks, in the order the bean constructor takes
        // them; paging and filter validation must happen in the caller.
        MemberDetailOnBean mMemberDetailOnBean = new MemberDetailOnBean(
                merchantNo, level, checstate, pageIndex, pageSize, direct, merName, phoneNumber);
        String body = mGson.toJson(mMemberDetailOnBean);
        OkHttp.get(head,body,mCallBack);
    }
}
