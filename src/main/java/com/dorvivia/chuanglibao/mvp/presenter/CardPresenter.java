/*
 * Handles the card list screen. getCardList and cancleCard show the loading view, call the model,
 * and dismiss the view in both callbacks. setCard calls no model and only shows a fixed toast. The
 * list load also ends the passed list view's pull-to-refresh, and hands the Gson-parsed
 * CardOutBean data to the view when nResul is 1.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.CarDetailOnBean;
import com.dorvivia.chuanglibao.bean.CardChangeOnBean;
import com.dorvivia.chuanglibao.bean.CardOutBean;
import com.dorvivia.chuanglibao.mvp.contract.CardContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class CardPresenter extends CardContract.Presenter {
	Gson mGson = new Gson();

	@Override
	public void getCardList(CarDetailOnBean bean, final PullToRefreshListView listView) {
		mView.showLoadingView();
		mModel.getCardList(bean, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mView.dismissLoadingView();
				listView.onRefreshComplete();
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				listView.onRefreshComplete();
				mView.dismissLoadingView();
				if (!TextUtils.isEmpty(response)) {
					try {
						CardOutBean bean = mGson.fromJson(response, CardOutBean.class);
						if (bean != null && bean.getnResul() == 1) {
							mView.getCardListSuccess(bean.getData());
						} else {
							if (!TextUtils.isEmpty(bean.getsMessage())) {
								mView.showToast(bean.getsMessage());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void setCard(CardChangeOnBean bean) {
		// The CardChangeOnBean argument is ignored.
		mView.showToast("此功能暂时关闭");
	}

	/**
	 * Only id is sent to the model; item is kept final so the success callback can return that
	 * same item through cancleCardSuccess.
	 */
	@Override
	public void cancleCard(String id, final CardOutBean.Item item) {
		mView.showLoadingView();
		mModel.cancleCard(id, new HttpCallback() {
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
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						// nResul is read before sMessage, so a body lacking sMessage throws and
						// neither branch runs.
						int nResul = jsonObject.getInt("nResul");
						String sMessage = jsonObject.getString("sMessage");
						if (nResul == 1) {
							mView.cancleCardSuccess(item);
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
