/*
 * Drives the add-card screen. Each method shows the loading view, calls the matching model
 * request, and dismisses the loading view in both callbacks before handling the outcome. A failure
 * shows its error text when that text is non-empty. Success bodies are read for nResul and
 * sMessage, where nResul 1 means success. getBankInfo parses with Gson into BankInfo, the others
 * read fields with org.json, and parse errors are only printed.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.AddCardOnBean;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.CheckBindOnBean;
import com.dorvivia.chuanglibao.mvp.contract.AddCardContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardPresenter extends AddCardContract.Presenter {
	Gson mGson = new Gson();

	@Override
	public void getBankInfo() {
		mView.showLoadingView();
		mModel.getBankInfo(new HttpCallback() {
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
						BankInfo bankInfo = mGson.fromJson(response, BankInfo.class);
						if (bankInfo != null) {
							// Any nResul other than 1 only shows sMessage, and only when it is
							// non-empty.
							if (1 == bankInfo.getnResul()) {
								mView.getBankInfoSuccess(bankInfo.getData());
							} else {
								if (!TextUtils.isEmpty(bankInfo.getsMessage())) {
									mView.showToast(bankInfo.getsMessage());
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

	@Override
	public void checkBindCard(CheckBindOnBean bean) {
		mView.showLoadingView();
		mModel.checkBindCard(bean,new HttpCallback() {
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
						// The bind check never calls a success method on the view. It only shows
						// sMessage, whatever nResul is, and a body without sMessage throws and is
						// only printed.
						JSONObject json = new JSONObject(response);
						String sMessage = json.getString("sMessage");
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

	@Override
	public void checkCode(String phone, String code) {
		mView.showLoadingView();
		mModel.checkCode(phone, code, new HttpCallback() {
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
						// sMessage is read before nResul, so a body without sMessage throws
						// JSONException and checkCodeSuccess is not reached even when nResul is 1.
						String sMessage= jsonObject.getString("sMessage");
						int resul = jsonObject.getInt("nResul");
						if (resul == 1) {
							mView.checkCodeSuccess();
						} else {
							if (!TextUtils.isEmpty(sMessage)) {
								mView.showToast(""+sMessage);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// An empty body is the one case here that shows a fixed message instead of the
					// server's.
					mView.showToast("信息提交失败");
				}
			}

		});
	}

	@Override
	public void addCard(AddCardOnBean bean) {
		mView.showLoadingView();
		mModel.addCard(bean, new HttpCallback() {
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
						// The message is shown before nResul is checked, so on success the view
						// gets both the toast and addCardSuccess.
						String sMessage = jsonObject.getString("sMessage");
						if (!TextUtils.isEmpty(sMessage)) {
							mView.showToast(""+sMessage);
						}
						int nResul = jsonObject.getInt("nResul");
						if (nResul == 1) {
							mView.addCardSuccess();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		});
	}
}
