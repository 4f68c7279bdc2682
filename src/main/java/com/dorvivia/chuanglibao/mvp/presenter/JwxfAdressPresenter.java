/*
 * Manages a merchant's shipping addresses: loading them all, deleting one, and setting the default
 * flag. Each method calls the inherited model and handles both callbacks itself; none of them
 * touches the loading view. Replies use "nResul" equal to 1 for success and "sMessage" for text.
 * getAddress maps the whole reply into JwxfAdressOutBean through Gson, while the other two methods
 * read raw JSON. Deletion reports back the list position it was given, so the view can drop that
 * row without reloading.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.mvp.contract.JwxfAdressContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class JwxfAdressPresenter extends JwxfAdressContract.Presenter {
    /**
     * Used only by getAddress to map its reply.
     */
    Gson mGson = new Gson();

    @Override
    public void getDeletAddress(String Id,final int position) {
        mModel.getDeletAddress(Id, new HttpCallback() {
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
                        JSONObject object = new JSONObject(response);
                        int nResul = object.getInt("nResul");
                        // sMessage is read before nResul is tested, so a reply that lacks sMessage
                        // throws and skips the success call even when nResul is 1.
                        String sMessage = object.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        // The toast above has already shown on both outcomes; only a result of 1
                        // removes the row.
                        if (nResul == 1) {
                            mView.getDeletAddressSuccess(position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getAddress(String merchantNo) {
        mModel.getAddress(merchantNo, new HttpCallback() {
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
                        JwxfAdressOutBean bean = mGson.fromJson(response, JwxfAdressOutBean.class);
                        // If Gson yields null for the body, this throws and the catch prints it
                        // without any toast.
                        int nResul = bean.getnResul();
                        String sMessage = bean.getsMessage();
                        if (nResul == 1) {
                            mView.getAddressSuccess(bean);
                        } else {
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

    @Override
    public void getSaveAddress(String id, String merchantNo, String isDefault,final boolean isToast) {
        mModel.getSaveAddress(id, merchantNo, isDefault, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject object=new JSONObject(response);
                        String sMessage=object.getString("sMessage");
                        if(isToast){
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
}
