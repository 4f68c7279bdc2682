/*
 * Fetches profit-sharing detail records without a loading indicator or list refresh handling.
 * Unlike the list screen's presenter, a failed parse or a non-1 nResul is delivered to the view as
 * a null bean, so the view decides what an empty result means.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.mvp.contract.ProfitItemDetailContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class ProfitItemDetailPresenter extends ProfitItemDetailContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getFenRunDetail(String merchantNo, String source, String startDate, String endDate, String pageSize, String pageIndex, String merchantType, String type) {
        mModel.getFenRunDetail(merchantNo, source, startDate, endDate, pageSize, pageIndex, merchantType, type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // An empty body makes no view call at all; any non-empty success reply always
                // reaches getFenRunDetailSucess.
                if (!TextUtils.isEmpty(response)) {
                    FenRunDeatilOutBean bean = null;
                    try {
                        bean = mGson.fromJson(response,FenRunDeatilOutBean.class);
                    } catch (JsonParseException e) {
                        bean = null;
                    }
                    if (bean != null && bean.getnResul() == 1) {
                        mView.getFenRunDetailSucess(bean);
                    } else {
                        mView.getFenRunDetailSucess(null);
                    }
                }
            }
        });
    }
}
