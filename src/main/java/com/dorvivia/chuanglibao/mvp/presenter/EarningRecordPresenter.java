package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.EarnRecordOutBean;
import com.dorvivia.chuanglibao.mvp.contract.EarningRecordContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

/**
 * Requests one page of earning records without a loading view. Failures are shown through
 * ToastUtils with mContext instead of the view. Any non-null parsed EarnRecordOutBean is passed on
 * with the caller's type, whatever its nResul.
 */
public class EarningRecordPresenter extends EarningRecordContract.Presenter {
	Gson mGson = new Gson();

	@Override
	public void getEarningRecord(String mchtNo, String pageSize, String page, final int type) {
		// An empty body or a failed parse ends with nothing shown to the user; a parse error only
		// prints its stack trace.
		mModel.getEarningRecord(mchtNo, pageSize, page, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				if (!TextUtils.isEmpty(errmsg)) {
					ToastUtils.showToast(mContext,errmsg);
				}
			}

			@Override
			public void onSuccess(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						EarnRecordOutBean bean = mGson.fromJson(response, EarnRecordOutBean.class);
						// The view checks nResul itself, and steps back a refused page.
						if (bean != null) {
							mView.getEarningRecordSucess(bean,type);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


}
