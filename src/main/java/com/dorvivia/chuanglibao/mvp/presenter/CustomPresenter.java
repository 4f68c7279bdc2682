/*
 * Fetches one page of customers for a merchant and splits the nested JSON by hand. The outer
 * object gives Data, nResul and sMessage as strings; Data is parsed again for PageCount, Count and
 * List, and each List element becomes a CustorOutBean through Gson. No loading view is used; both
 * callbacks only end the list's refresh, and type is passed back to the view untouched.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.CustorOutBean;
import com.dorvivia.chuanglibao.mvp.contract.CustomContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPresenter extends CustomContract.Presenter {

	private Gson mGson;

	public CustomPresenter() {
		mGson = new Gson();
	}

	@Override
	public void getUserInfo(String MerchantNo, int CurPage, int PageSize, final int type, final PullToRefreshListView
			mListView) {
		mModel.getUserInfo(MerchantNo, CurPage, PageSize, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mListView.onRefreshComplete();
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				mListView.onRefreshComplete();
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject mJson = new JSONObject(response);
						String Data = mJson.getString("Data");
						String nResul = mJson.getString("nResul");
						String sMessage = mJson.getString("sMessage");
						// nResul is compared as text, so a numeric 1 in the body also matches
						// through getString's conversion.
						if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
							JSONObject mDataJson = new JSONObject(Data);
							int PageCount = mDataJson.getInt("PageCount");
							String Count = mDataJson.getString("Count");
							String list = "";
							if (mDataJson.has("List")) {
								list = mDataJson.getString("List");
							}
							// When Data has no List, list stays empty and new JSONArray("")
							// throws, so the view gets no success call for that page.
							JSONArray array = new JSONArray(list);
							List<CustorOutBean> beanList = new ArrayList<>();
							for (int i = 0; i < array.length(); i++) {
								CustorOutBean loginInfo = mGson.fromJson(array.getString(i), CustorOutBean.class);
								beanList.add(loginInfo);
							}
							mView.getUserInfoSuccess(PageCount, Count, beanList, type);
						} else {
							if (!TextUtils.isEmpty(sMessage)) {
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
