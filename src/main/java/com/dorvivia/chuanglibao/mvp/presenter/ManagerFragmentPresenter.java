/*
 * Logs a phone number in to the manager service and hands a URL from the reply to the view. The
 * agent id comes from a string resource found by name through MResource, and the loading view
 * brackets the request.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.mvp.contract.ManagerFragmentContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerFragmentPresenter extends ManagerFragmentContract.Presenter {
    @Override
    public void loginManger(String phone) {
        mView.showLoadingView();
        String agentId = mContext.getResources().getString(MResource.getIdByName(mContext,"string", "GuanJiaAgendId"));
        // Here phone is passed first and agentId second.
        mModel.loginManger(phone,agentId, new HttpCallback() {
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
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        // Success needs nResul "1", a non-empty Data object and a url key inside
                        // it, otherwise nothing is reported; any other result code toasts
                        // sMessage.
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject mData = new JSONObject(Data);
                                if(mData.has("url")){
                                    String url = mData.getString("url");
                                    mView.loginMangerSuccess(url);
                                }

                            }
                        }else{
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
