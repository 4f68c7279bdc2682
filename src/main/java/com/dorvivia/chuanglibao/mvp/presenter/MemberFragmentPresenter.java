/*
 * Requests one page of member details with the given filters and maps the whole reply to
 * MemberDetailOutBean. It passes the bean to the view only when nResul is 1.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.MemberDetailOutBean;
import com.dorvivia.chuanglibao.mvp.contract.MemberFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class MemberFragmentPresenter extends MemberFragmentContract.Presenter {

	private Gson mGson = new Gson();

	@Override
	public void getMemberDetails(String merchantNo, String level, String checstate, String pageIndex, String pageSize, String direct, String merName, String phoneNumber,final int type) {
		mModel.getMemberDetails(merchantNo, level, checstate, pageIndex, pageSize, direct, merName, phoneNumber, new HttpCallback() {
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
						MemberDetailOutBean bean = mGson.fromJson(response, MemberDetailOutBean.class);
						// Other result codes are dropped without a toast, unlike network failures.
						if(null != bean && 1 == bean.getnResul()){
							mView.getMemberSuccess(bean, type);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
