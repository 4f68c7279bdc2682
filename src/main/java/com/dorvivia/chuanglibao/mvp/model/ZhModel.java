/*
 * Sends the caller's ZHOnBean, serialized with Gson, through OkHttp.get under transaction code
 * 1044. TransKey is hashed from that code joined to the EncryptionHelper.getDate() value, which is
 * also sent as TrasnTimeSpan, and the raw response goes to the callback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ZHOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ZhContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

public class ZhModel implements ZhContract.Model {
	Gson mGson = new Gson();

	@Override
	public void getZhInfo(ZHOnBean bean, HttpCallback callback) {

		long transTyp = EncryptionHelper.getDate();
		String transTy = "1044" + transTyp;
		String transKe = EncryptionHelper.md5(transTy);
		Map<String, String> map = new ArrayMap<>();
		map.put("TransType", "1044");
		map.put("TransKey", transKe);
		map.put("TrasnTimeSpan", transTyp + "");
		String value = mGson.toJson(bean);
		OkHttp.get(map, value, callback);
	}

}
