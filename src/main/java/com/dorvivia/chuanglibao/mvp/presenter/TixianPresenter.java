/*
 * Submits a request with a merchant number and an amount string, then hands the raw response text
 * straight to the view without parsing it. No loading view is used, and network errors become a
 * toast.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.dorvivia.chuanglibao.mvp.contract.TixianContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class TixianPresenter extends TixianContract.Presenter {
    @Override
    public void getTixian(String merchantNo, String postMone) {
        mModel.getTixian(merchantNo, postMone, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    mView.getTixianSucess(response);
                }else {
                    // An empty or null body is turned into null, so getTixianSucess must accept
                    // null.
                    mView.getTixianSucess(null);
                }
            }
        });
    }
}
