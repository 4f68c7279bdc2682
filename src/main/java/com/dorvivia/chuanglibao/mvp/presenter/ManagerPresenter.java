/*
 * Fetches the manager list and converts each element of the Data array into a ManagerOutBean with
 * Gson. It then passes the list and sMessage to the view; other result codes toast sMessage.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.mvp.contract.ManagerContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerPresenter extends ManagerContract.Presenter {
	private Gson mGson = new Gson();
	@Override
	public void getManagerInfo() {
		mModel.getManagerInfo(new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}
			@Override
			public void onSuccess(String response) {

				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject mJson = new JSONObject(response);
						String nResul = mJson.getString("nResul");
						String sMessage = mJson.getString("sMessage");

						if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
							String Data = "";
							// Data defaults to an empty string, and new JSONArray("") throws, so a
							// success reply without Data reaches the catch and the view gets
							// nothing.
							if (mJson.has("Data")){
								Data = mJson.getString("Data");
							}
							JSONArray array =  new JSONArray(Data);
							List<ManagerOutBean> list = new ArrayList<ManagerOutBean>();
							for(int i=0; i<array.length(); i++){
								// Each element is turned back into JSON text by getString and then
								// mapped; an empty array yields an empty list, which is still
								// delivered.
								ManagerOutBean loginInfo = mGson.fromJson(array.getString(i), ManagerOutBean.class);
								list.add(loginInfo);
							}
							mView.getManagerInfoSuccess(list, sMessage);
						}else{
							if (!TextUtils.isEmpty(sMessage)){
								mView.showToast(sMessage);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
