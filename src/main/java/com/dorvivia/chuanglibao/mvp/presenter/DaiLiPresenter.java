/*
 * Loads agent data for the given AgendIdOnBean: the loading view is shown, the model is called,
 * and both callbacks dismiss it. A success body is parsed with Gson into DaliOutBean; nResul 1
 * passes its item list to the view, and any other value shows sMessage.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.AgendIdOnBean;
import com.dorvivia.chuanglibao.bean.DaliOutBean;
import com.dorvivia.chuanglibao.mvp.contract.DaiLiContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public class DaiLiPresenter extends DaiLiContract.Presenter {
	private Gson mGson;

	public DaiLiPresenter() {
		mGson = new Gson();
	}

	@Override
	public void getDaiLiInfo(AgendIdOnBean bean) {
		mView.showLoadingView();
		mModel.getDaiLiInfo(bean, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mView.dismissLoadingView();
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				mView.dismissLoadingView();
				// The try wraps the whole handler, so any parse or view exception is printed and
				// the callback ends.
				try {
					if (!TextUtils.isEmpty(response)) {
						DaliOutBean bean = mGson.fromJson(response, DaliOutBean.class);
						if (bean != null) {
							if (bean.getnResul() == 1) {
								ArrayList<DaliOutBean.Item> data = bean.getData();
								mView.getDaiLiInfoSuccess(data);
							} else {
								if (!TextUtils.isEmpty(bean.getsMessage())) {
									mView.showToast(bean.getsMessage());
								}
							}

						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
