/*
 * Sends a password change through the model, showing the loading view until either callback runs.
 * Errors and server messages are shown as toasts.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.bean.PswOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ChangePwdContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class ChangePwdPresenter extends ChangePwdContract.Presenter {
	@Override
	public void changePsw(PswOnBean bean) {
		mView.showLoadingView();
		mModel.changePsw(bean, new HttpCallback() {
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
						JSONObject mJson = new JSONObject(response);
						String sMessage = mJson.getString("sMessage");
						int nResul = mJson.getInt("nResul");
						// On nResul 1 the view gets changePswSuccess and then the sMessage toast
						// as well; any other value only gets the toast.
						if (nResul == 1) {
							mView.changePswSuccess();
						}
						if (!TextUtils.isEmpty(sMessage)) {
							mView.showToast(sMessage);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

		});
	}


}
