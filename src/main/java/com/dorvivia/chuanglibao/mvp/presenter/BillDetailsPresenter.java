/*
 * Loads one page of bill details for the given dates, merchant, type and page values, which are
 * passed unchanged to the model as strings. Both callbacks dismiss the loading view and end the
 * list's pull-to-refresh. A Gson-parsed BillDetailsOutBean with nResul 1 goes to the view along
 * with mType; otherwise its sMessage is shown.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.mvp.contract.BillDetailsContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class BillDetailsPresenter extends BillDetailsContract.Presenter{

	Gson mGson = new Gson();

	@Override
	public void getBilDetails(final PullToRefreshListView listView, String startDate, String endDate,
							  String merchantNo, String type, String pageSize, String pageIndex, final int mType) {
		mView.showLoadingView();
		mModel.getBilDetails(startDate, endDate, merchantNo, type, pageSize, pageIndex, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mView.dismissLoadingView();
				// Ending the refresh on failure too keeps the list from staying in its refreshing
				// state.
				listView.onRefreshComplete();
				if (!TextUtils.isEmpty(errmsg))
					mView.showToast(errmsg);
			}

			@Override
			public void onSuccess(String response) {
				mView.dismissLoadingView();
				listView.onRefreshComplete();
				if (!TextUtils.isEmpty(response)) {
					try {
						BillDetailsOutBean bean = mGson.fromJson(response, BillDetailsOutBean.class);
						if (bean != null) {
							if (bean.getnResul() == 1) {
								mView.getBilDetailsSucess(bean,mType);
							} else {
								if (!TextUtils.isEmpty(bean.getsMessage())) {
									mView.showToast(bean.getsMessage());
								}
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
