/*
 * Sends a new or edited shipping address to the server and reports the outcome to the view.
 * addAdress and editAdress follow the same steps: pass the address fields to the model, toast any
 * error or server message, and call the matching success method when "nResul" is 1. They differ
 * only in that editAdress also sends an ID after zipCode. Neither one shows a loading view.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.mvp.contract.JwxfEditAdressContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class JwxfEditAdressPresenter extends JwxfEditAdressContract.Presenter {
    @Override
    public void addAdress(String merchantNo, String proviceName, String cityName, String areaName,String detailAdress, String phoneNumber, String name, String zipCode) {
        mModel.addAdress(merchantNo, proviceName, cityName, areaName, detailAdress, phoneNumber, name, zipCode, new HttpCallback() {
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
                        JSONObject object=new JSONObject(response);
                        int nResul=object.getInt("nResul");
                        // sMessage is read before nResul is tested, so a reply with nResul 1 but
                        // no sMessage key throws and addAdressSucess is never called.
                        String sMessage=object.getString("sMessage");
                        // The message is toasted on success and failure alike, before the success
                        // callback.
                        if(!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                        if(nResul==1){
                            mView.addAdressSucess();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void editAdress(String merchantNo, String proviceName, String cityName, String areaName, String detailAdress, String phoneNumber, String name, String zipCode, String ID) {
        mModel.editAdress(merchantNo, proviceName, cityName, areaName, detailAdress, phoneNumber, name, zipCode, ID, new HttpCallback() {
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
                        JSONObject object=new JSONObject(response);
                        int nResul=object.getInt("nResul");
                        // The same ordering as in addAdress applies: a missing sMessage stops
                        // editAdressSucess.
                        String sMessage=object.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                        if(nResul==1){
                            mView.editAdressSucess();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
