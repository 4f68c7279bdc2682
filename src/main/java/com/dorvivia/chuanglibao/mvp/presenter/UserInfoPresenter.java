/*
 * Updates a merchant's head image and fetches user information through the model, reporting
 * results to the view. changeHead reads the raw JSON with org.json and toasts any server message
 * before checking the result code. getUserInfo shows no loading view. On success it stores the raw
 * Data string in the shared static WholeConfig.mPayNeed, then parses the full response with Gson.
 * Because that field is global, every later getUserInfo response with a non-empty Data overwrites
 * it.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.UserInfoContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class UserInfoPresenter extends UserInfoContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void changeHead(String merchantNo, String imageBuf) {
        mView.showLoadingView();
        mModel.changeHead(merchantNo, imageBuf, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try {
                        // getInt throws if nResul is missing or not numeric. That lands in the
                        // catch and skips both the toast and changeHeadSuccess.
                        JSONObject object = new JSONObject(response);
                        int nResul = object.getInt("nResul");
                        String sMessage = null;
                        // The message is toasted whatever the result, so a success can show a
                        // toast and then also call changeHeadSuccess.
                        if(object.has("sMessage")){
                            sMessage = object.getString("sMessage");
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                        if(1 == nResul){
                            mView.changeHeadSuccess();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfo(String mchtNo, final int type) {
        mModel.getUserInfo(mchtNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson = new JSONObject(response);
                        String data = null;
                        // getString returns the value as text, so a Data object is stored in its
                        // JSON string form.
                        if(mJson.has("Data")){
                           data = mJson.getString("Data");
                        }
                        // An absent or empty Data leaves the previous WholeConfig.mPayNeed in
                        // place.
                        if(!TextUtils.isEmpty(data)){
                            WholeConfig.mPayNeed = data;
                        }

                        UserInfoOutBean bean = mGson.fromJson(response,UserInfoOutBean.class);
                        if(bean != null){

                            // A result other than 1 is ignored silently here; unlike changeHead,
                            // no message is shown.
                            if(bean.getnResul() == 1){
                                mView.getUserSuccess(bean.getData(),type);
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
