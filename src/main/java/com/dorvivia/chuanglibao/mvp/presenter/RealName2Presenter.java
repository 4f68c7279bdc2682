/*
 * Uploads a single real-name image and passes the server's outcome to the view, with the same
 * reply handling as RealImagPresenter.updateSingle. No loading indicator is shown before the
 * request, yet both callbacks call dismissLoadingView. Clearing therefore acts on whatever
 * indicator the view put up before calling.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.mvp.contract.RealName2Contract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import org.json.JSONObject;

public class RealName2Presenter extends RealName2Contract.Presenter {
    @Override
    public void updateSingle(RealUpOnBean bean, final int type) {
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
                        // sMessage is shown before nResul is checked. A rejected upload still
                        // reports its reason, and an accepted one may toast and then succeed. The
                        // text "null" from a JSON null value is skipped.
                        if (!TextUtils.isEmpty(sMessage) && !"null".equals(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        if (nResul == 1) {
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
                    // An empty success body is reported with a fixed toast. A body that fails to
                    // parse is only logged in the catch above.
                    mView.showToast("上传图片失败，请重新上传!");
                }
            }
        });
    }
}
