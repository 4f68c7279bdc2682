/*
 * Drives the forgot-password flow for its view: requesting a verification code, checking the code
 * the user entered, and submitting the new password. Each step goes through the inherited model
 * with an HttpCallback. Each method shows the loading view first, and either callback dismisses it
 * as its first step, so the spinner clears even when parsing fails later. Replies are parsed as
 * JSON, where "nResul" equal to 1 counts as success and "sMessage" is shown as a toast. The view
 * moves forward only through checkCodeSuccess and commitNewPswSuccess.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.bean.ForgetPwdOnBean;
import com.dorvivia.chuanglibao.mvp.contract.ForgetPswContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class ForgetPswPresenter extends ForgetPswContract.Presenter {
    @Override
    public void getRandom(String PhoneNumber,final String  Type) {
        mView.showLoadingView();
        mModel.getRandom(PhoneNumber, Type,new HttpCallback() {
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
                // Only sMessage is read here, not nResul, so the view gets no separate success
                // call after a code is requested.
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson=new JSONObject(response);
                        String sMessage= mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                    }catch (Exception e){
                        // A missing sMessage key makes getString throw; the exception is only
                        // printed, so nothing is shown beyond the already dismissed loading view.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void checkCode(String phone,final String code, final ForgetPwdOnBean bean) {
        mView.showLoadingView();
        mModel.checkCode(phone,code, new HttpCallback() {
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
                        JSONObject mJson=new JSONObject(response);
                        // If nResul is missing the call throws into the catch below, so neither
                        // success nor a toast follows.
                        int nResul= mJson.getInt("nResul");
                        if(nResul==1){
                            mView.checkCodeSuccess(bean);
                        }else{
                            String sMessage= mJson.getString("sMessage");
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void commitNewPsw(ForgetPwdOnBean bean) {
        mView.showLoadingView();
        mModel.commitNewPsw(bean, new HttpCallback() {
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
                        JSONObject mJson=new JSONObject(response);
                        // Unlike checkCode, the message is toasted before the result is tested, so
                        // it appears on success and failure alike.
                        String sMessage= mJson.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                        int nResul= mJson.getInt("nResul");
                        if(nResul==1){
                            mView.commitNewPswSuccess();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
