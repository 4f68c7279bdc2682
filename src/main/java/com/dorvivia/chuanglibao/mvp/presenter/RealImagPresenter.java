/*
 * Uploads real-name verification images, either one at a time with updateSingle or all together
 * with updateAll, and reports each outcome to the view. Both methods read the same reply shape
 * with org.json. The server's sMessage is toasted whenever present, whatever nResul is, and only
 * nResul 1 triggers the success callback. An empty success body shows a fixed error toast, while
 * an unreadable body is only logged.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.bean.UpAllOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealImagContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class RealImagPresenter extends RealImagContract.Presenter {
    @Override
    public void updateSingle(RealUpOnBean bean, final int type) {
        mView.showLoadingView();
        mModel.updateSingle(bean, new HttpCallback() {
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
                        int nResul = jsonObject.getInt("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        // The test against the text "null" is there because getString turns a JSON
                        // null value into that word, which would otherwise be shown as a toast.
                        if (!TextUtils.isEmpty(sMessage) && !"null".equals(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        if (nResul == 1) {
                            // Data defaults to the empty string when the key is absent, so
                            // updateSingleSuccess gets a string rather than null in that case.
                            String Data = "";
                            if (jsonObject.has("Data")) {
                                Data = jsonObject.getString("Data");
                            }
                            mView.updateSingleSuccess(type, Data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.showToast("上传图片失败，请重新上传!");
                }
            }
        });
    }

    @Override
    public void updateAll(UpAllOnBean bean) {
        mView.showLoadingView();
        mModel.updateAll(bean, new HttpCallback() {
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
                        int nResul = jsonObject.getInt("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        // The toast comes before the success check, so nResul 1 with a message
                        // shows the toast and then runs updateAllSuccess.
                        if (!TextUtils.isEmpty(sMessage) && !"null".equals(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        if (nResul == 1) {
                            mView.updateAllSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mView.showToast("上传图片失败，请重新上传!");
                }
            }
        });
    }
}
