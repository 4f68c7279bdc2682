/*
 * Sends the caller's TeamDetailOnBean as JSON through OkHttp.get under transaction 1054, with a
 * header map carrying the code, a timestamp and the hash of both joined. The response reaches the
 * caller only through HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.TeamDetailOnBean;
import com.dorvivia.chuanglibao.mvp.contract.TeamDetailFragmentContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class TeamDetailFragmentModel implements TeamDetailFragmentContract.Model {
    Gson mGson = new Gson();
    @Override
    public void getTeamDetailInfo(TeamDetailOnBean teamDetailOnBean, HttpCallback callback) {
        // For a timestamp of 5 the hashed string is "10545", and the same 5 is sent as
        // TrasnTimeSpan.
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1054"+transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> baseUrl = new ArrayMap<String, String>();
        baseUrl.put("TransType", "1054");
        baseUrl.put("TransKey", transKe);
        baseUrl.put("TrasnTimeSpan", transTyp+"");
        String mStr = mGson.toJson(teamDetailOnBean);
        OkHttp.get(baseUrl,mStr,callback);
    }
}
