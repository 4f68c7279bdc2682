/*
 * Sends a RainOnBean request through the model. When the RainOneOutBean reply has nResul 1, its
 * Data part goes to the view; otherwise the server message is toasted if present. A loading view
 * is shown while the request runs and is dismissed first in both callback paths.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainOneOutBean;
import com.dorvivia.chuanglibao.mvp.contract.XinYongContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

public class XinYongPresenter extends XinYongContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void getXinYongInfo(RainOnBean bean) {
        mView.showLoadingView();
        mModel.getXinYongInfo(bean, new HttpCallback() {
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
                        // This local bean shadows the request parameter of the same name, so
                        // inside the callback bean always means the parsed response.
                        RainOneOutBean bean = mGson.fromJson(response,RainOneOutBean.class);
                        if(bean != null){
                            if(bean.getnResul() == 1){
                                // Only the Data part reaches the view, and it is null if the
                                // server omits it.
                                mView.getXinYongInfoSuccess(bean.getData());
                            } else {
                                if(!TextUtils.isEmpty(bean.getsMessage())){
                                    mView.showToast(bean.getsMessage());
                                }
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
