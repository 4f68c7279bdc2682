/*
 * Presenter for the profile screen that combines head upload, user info reload and update checks.
 * Each request runs through mModel, and its callback stops the matching indicator before parsing.
 * getUserInfo takes a type that decides whether Data also replaces WholeConfig.mPayNeed; the same
 * type is passed back to the view. Unlike MainPresenter's version, checkVersion toasts sMessage on
 * every parsed reply, then reports an update when nResul is above 1.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MineContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class MinePresenter extends MineContract.Presenter {

	Gson mGson = new Gson();

	@Override
	public void changeHead(String merchantNo, String imageBuf) {
		mView.showLoadingView();
		mModel.changeHead(merchantNo, imageBuf, new HttpCallback() {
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
						JSONObject object = new JSONObject(response);
						int nResul = object.getInt("nResul");
						// A missing sMessage is skipped, but a missing nResul makes getInt throw
						// first, so neither the toast nor changeHeadSuccess happens.
						if(object.has("sMessage")){
							String sMessage = object.getString("sMessage");
							if(!TextUtils.isEmpty(sMessage)){
								mView.showToast(sMessage);
							}
						}
						if(1 == nResul){
							mView.changeHeadSuccess();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void getUserInfo(String mchtNo, final int type, final PullToRefreshScrollView mScrollView) {
		mModel.getUserInfo(mchtNo, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mScrollView.onRefreshComplete();
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}
			@Override
			public void onSuccess(String response) {
				mScrollView.onRefreshComplete();
				if (!TextUtils.isEmpty(response)) {
					try {
						// Only type 1 caches Data in mPayNeed; for example, type 2 still delivers
						// the bean but leaves the cached value as it was.
						if (type == 1) {
							JSONObject mJson = new JSONObject(response);
							String data = null;
							if (mJson.has("Data")) {
								data = mJson.getString("Data");
							}
							if (!TextUtils.isEmpty(data)) {
								WholeConfig.mPayNeed = data;
							}
						}
						UserInfoOutBean bean = mGson.fromJson(response, UserInfoOutBean.class);
						if(null != bean && 1 == bean.getnResul()){
							// type comes back unchanged, so the view receives the same value it
							// passed in.
							mView.getUserSuccess(bean.getData(), type);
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
						String data = mJson.getString("Data");
						int mResult = mJson.getInt("nResul");
						String mMessage = mJson.getString("sMessage");
						// The message is shown before the result check, so a reply offering an
						// update can both toast and call CheckUpdateBack.
						if(!TextUtils.isEmpty(mMessage)){
							mView.showToast(mMessage);
						}
						if(mResult > 1){
							JSONObject mDataJson = new JSONObject(data);
							String VersionNumber = mDataJson.getString("VersionNumber");
							// These reads keep no value; a Data object missing ID, Type or AgentID
							// throws, and the update prompt is skipped.
							mDataJson.getString("ID");
							mDataJson.getString("Type");
							String UpdateType = mDataJson.getString("UpdateType");
							String UpdateUrl = mDataJson.getString("UpdateUrl");
							String UpdateContent = mDataJson.getString("UpdateContent");
							mDataJson.getString("AgentID");
							mView.CheckUpdateBack(UpdateContent, UpdateType, VersionNumber, UpdateUrl);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
