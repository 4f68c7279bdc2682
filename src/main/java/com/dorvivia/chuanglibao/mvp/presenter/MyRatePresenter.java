/*
 * Loads rate information for a merchant into a pull-to-refresh list. The refresh ends on every
 * reply, and the bean's Data reaches the view when nResul is 1.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.MyRateOutBean;
import com.dorvivia.chuanglibao.mvp.contract.MyRateContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class MyRatePresenter extends MyRateContract.Presenter {

	Gson mGson = new Gson();


	@Override
	public void getRateInfo(String merchantNo, final PullToRefreshListView mListView) {
		mModel.getRateInfo(merchantNo, new HttpCallback() {
			@Override
			public void onFailure(String errmsg) {
				mListView.onRefreshComplete();
				if (!TextUtils.isEmpty(errmsg)) {
					mView.showToast(errmsg);
				}
			}
			@Override
			public void onSuccess(String response) {
				mListView.onRefreshComplete();
				if (!TextUtils.isEmpty(response)) {
					try {
						MyRateOutBean bean = mGson.fromJson(response, MyRateOutBean.class);
						// Any other result code toasts sMessage if it is non-empty, while a null
						// bean does nothing.
						if(null != bean){
							if(1 == bean.getnResul()) {
								mView.getRateInfoSuccess(bean.getData());
							}else{
								if(!TextUtils.isEmpty(bean.getsMessage())){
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
