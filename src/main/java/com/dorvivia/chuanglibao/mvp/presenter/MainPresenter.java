/*
 * Presenter for the main screen: each method starts one request through the inherited mModel, and
 * its HttpCallback parses the JSON reply and reports to mView. Replies share an envelope of
 * nResul, sMessage and Data. Each method reads that envelope in its own way, either into a Gson
 * bean or key by key with JSONObject. Parse errors are printed and dropped, so the view hears
 * nothing for a malformed reply. getUserInfo also writes the raw Data string into the static
 * WholeConfig.mPayNeed, which MineFragmentPresenter and MinePresenter write as well.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MainContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends MainContract.Presenter {

	Gson mGson = new Gson();

	@Override
	public void getUserInfo(String mchtNo) {
		// Failures here are toasted through mContext with ToastUtils rather than through mView,
		// unlike the other methods in this class.
		mModel.getUserInfo(mchtNo, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				if (!TextUtils.isEmpty(errmsg)) {
					ToastUtils.showToast(mContext, errmsg);
				}
			}
			@Override
			public void onSuccess(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject mJson = new JSONObject(response);
						String data = null;
						// Data is cached before the result code is checked, so mPayNeed is
						// overwritten whenever Data is non-empty, even when nResul is not 1.
						if(mJson.has("Data")){
							data = mJson.getString("Data");
						}
						if(!TextUtils.isEmpty(data)){
							WholeConfig.mPayNeed = data;
						}
						// The same reply is parsed a second time, this time into a bean; the view
						// is told only when nResul equals 1.
						UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
						if(null != bean && 1 == bean.getnResul()){
							mView.getUserSuccess(bean.getData());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void checkVersion(CheckVersionOnBean bean) {
		// The loading view is shown here and dismissed first in both callbacks, so every reply,
		// including an empty one, closes it.
		mView.showLoadingView();
		mModel.checkVersion(bean, new HttpCallback() {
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
						// getString and getInt throw JSONException when a key is missing, so a
						// reply lacking Data, nResul or sMessage ends in the catch with no toast.
						String data = mJson.getString("Data");
						int mResult = mJson.getInt("nResul");
						String mMessage = mJson.getString("sMessage");
						// A result above 1 means an update is offered: for example, nResul 2
						// reaches CheckUpdateBack, while 1 or less only toasts sMessage.
						if(mResult > 1){
							JSONObject mDataJson = new JSONObject(data);
							String VersionNumber = mDataJson.getString("VersionNumber");
							// ID, Type and AgentID are read but not kept, so a Data object lacking
							// any of them throws and CheckUpdateBack is skipped.
							mDataJson.getString("ID");
							mDataJson.getString("Type");
							String UpdateType = mDataJson.getString("UpdateType");
							String UpdateUrl = mDataJson.getString("UpdateUrl");
							String UpdateContent = mDataJson.getString("UpdateContent");
							mDataJson.getString("AgentID");
							mView.CheckUpdateBack(UpdateContent, UpdateType, VersionNumber, UpdateUrl);
						}else{
							if(!TextUtils.isEmpty(mMessage)){
								mView.showToast(mMessage);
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
	public void getUnReadNo(int id) {
		mModel.getUnReadNo(id, new HttpCallback() {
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
						if(1 == mJson.getInt("nResul")){
							String data = mJson.getString("Data");
							mView.getUnReadNoSuccess(data);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void getNewNotice(String merchantNo) {
		mModel.getNewNotice(merchantNo, new HttpCallback() {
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
						if(1 == mJson.getInt("nResul")){
							JSONObject data = null;
							if(mJson.has("Data")){
								// Data holds a JSON object as text and is parsed again; SMSPushID
								// and MessContent default to empty strings when they are absent.
								data = new JSONObject(mJson.getString("Data"));
							}
							if(null != data){
								String noticeId = "";
								String MessContent = "";
								if(data.has("SMSPushID")){
									noticeId = data.getString("SMSPushID");
								}
								if(data.has("MessContent")){
									MessContent = data.getString("MessContent");
								}
								mView.getNewNoticeSuccess(noticeId, MessContent);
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
	public void loginManger(String guanJIaAgendId, String phone) {
		mView.showLoadingView();
		mModel.loginManger(guanJIaAgendId, phone, new HttpCallback() {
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
						String Data = mJson.getString("Data");
						// nResul is read as a string, and Android's org.json coerces a numeric 1
						// to "1", so both forms pass the check below.
						String nResul = mJson.getString("nResul");
						String sMessage = mJson.getString("sMessage");

						if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {

							if (!TextUtils.isEmpty(Data)) {
								// A non-empty Data is mapped straight to ManagerInfoBean; an empty
								// Data on success leaves the view without any callback.
								ManagerInfoBean bean = mGson.fromJson(Data, ManagerInfoBean.class);
								mView.loginMangerSuccess(bean);
							}
						}else{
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
