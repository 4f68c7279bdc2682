/*
 * Presenter for the profile fragment that uploads a new head image and reloads user info. Both
 * callbacks stop their UI indicator before any parsing. For changeHead that is the loading view,
 * and for getUserInfo the pull-to-refresh animation, so the indicator stops even for empty or bad
 * replies. getUserInfo also caches Data in WholeConfig.mPayNeed, as MainPresenter does.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.MineFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class MineFragmentPresenter extends MineFragmentContract.Presenter {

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
						// sMessage is toasted whatever nResul is, so a successful upload can show
						// a server message and also trigger changeHeadSuccess.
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
	public void getUserInfo(String mchtNo, final PullToRefreshScrollView mScrollView) {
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
						JSONObject mJson = new JSONObject(response);
						String data = null;
						if(mJson.has("Data")){
							data = mJson.getString("Data");
						}
						// mPayNeed is replaced before nResul is checked, so any reply with
						// non-empty Data updates it.
						if(!TextUtils.isEmpty(data)){
							WholeConfig.mPayNeed = data;
						}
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
}
