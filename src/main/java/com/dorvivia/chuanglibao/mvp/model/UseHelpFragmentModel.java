/*
 * Fetches one page of video entries under transaction code 1059. It signs the header with the MD5
 * of the code plus a timestamp and sends a VideoOnBean of page size, page index, type and
 * AppConfig.AgentID as JSON through OkHttp.get.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.VideoOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.contract.UseHelpFragmentContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class UseHelpFragmentModel implements UseHelpFragmentContract.Model {
    Gson mGson = new Gson();

    @Override
    public void getVideo(int pageSize, int pageIndex, int type, int agentID, HttpCallback callback) {


        long date = EncryptionHelper.getDate();

        // Same signing scheme as the sibling models: a timestamp of 12345 gives the MD5 input
        // "105912345".
        String source = "1059"+date;

        String key = EncryptionHelper.md5(source);

        Map<String,String> headMap = new ArrayMap<>();

        headMap.put("TransType","1059");
        headMap.put("TransKey",key);
        headMap.put("TrasnTimeSpan",date+"");

        // The agent ID in the payload is taken from AppConfig.
        VideoOnBean onBean = new VideoOnBean(pageSize,pageIndex,type,AppConfig.AgentID);

        String json = mGson.toJson(onBean);
        OkHttp.get(headMap,json,callback);
    }
}
