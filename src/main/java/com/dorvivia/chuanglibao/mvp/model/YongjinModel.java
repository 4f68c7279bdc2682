/*
 * Builds two signed GET requests for one merchant number. Each method takes a value from
 * EncryptionHelper.getDate(), hashes a fixed transaction code joined with that value, and passes
 * code, hash and value as the map to OkHttp.get, along with the bean's Gson JSON. The caller's
 * HttpCallback gets the raw result; nothing is parsed here.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MemberOnBean;
import com.dorvivia.chuanglibao.bean.ProfitMessageOnBean;
import com.dorvivia.chuanglibao.mvp.contract.YongjinContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.OkHttp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class YongjinModel implements YongjinContract.Model {
	Gson mGson = new Gson();


	@Override
	public void getProfitMessage(String mchtNo, HttpCallback callback) {

		// TransKey and TrasnTimeSpan must both come from this one value. For example, with
		// getDate() returning 1500, the hashed text is "10391500" and TrasnTimeSpan is "1500".
		long transTyp = EncryptionHelper.getDate();
		String transTy = "1039" + transTyp;
		String transKe = EncryptionHelper.md5(transTy);
		Map<String, String> map = new ArrayMap<>();
		map.put("TransType", "1039");
		map.put("TransKey", transKe);
		map.put("TrasnTimeSpan", transTyp + "");
		ProfitMessageOnBean bean = new ProfitMessageOnBean(mchtNo);
		String value = mGson.toJson(bean);
		OkHttp.get(map, value, callback);
	}

	@Override
	public void getMemberMessage(String mchtNo, HttpCallback callback) {
		long transTyp = EncryptionHelper.getDate();
		String transTy = "1049" + transTyp;
		String transKe = EncryptionHelper.md5(transTy);
		Map<String, String> map = new ArrayMap<>();
		map.put("TransType", "1049");
		map.put("TransKey", transKe);
		map.put("TrasnTimeSpan", transTyp + "");
		MemberOnBean bean = new MemberOnBean(mchtNo);
		String value = mGson.toJson(bean);
		OkHttp.get(map, value, callback);
	}


}
