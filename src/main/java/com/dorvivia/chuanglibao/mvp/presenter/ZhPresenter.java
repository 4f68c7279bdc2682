/*
 * Loads a page of items for a ZHOnBean query. A loading view is shown, and the caller's
 * pull-to-refresh is ended in both callback paths. The reply is parsed as a ZhOutBean and any
 * server message is toasted first. When nResul is 1, the list from getBank_stlno and the page
 * count are passed to the view with type unchanged.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.ZHOnBean;
import com.dorvivia.chuanglibao.bean.ZhOutBean;
import com.dorvivia.chuanglibao.mvp.contract.ZhContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public class ZhPresenter extends ZhContract.Presenter{

    Gson mGson = new Gson();

    @Override
    public void getZhInfo(ZHOnBean bean, final int type ,final PullToRefreshListView mListView) {
        mView.showLoadingView();
        mModel.getZhInfo(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                mListView.onRefreshComplete();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mListView.onRefreshComplete();
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(response)){
                    try {
                        ZhOutBean bean = mGson.fromJson(response,ZhOutBean.class);
                        if(bean != null){
                            // Unlike the other handlers, this one shows the message whether or not
                            // the result succeeded, so a success can toast too.
                            if(!TextUtils.isEmpty(bean.getsMessage())){
                                mView.showToast(bean.getsMessage());
                            }
                            if(1 == bean.getnResul()){
                                ArrayList<ZhOutBean.Item> list = null;
                                int PageCount = 0;
                                // Missing Data gives the view a null list and a page count of 0;
                                // for example {"nResul":1} yields getZhInfoSuccess(null, 0, type).
                                if(bean.getData() != null){
                                    list = bean.getData().getBank_stlno();
                                    PageCount = bean.getData().getPageCount();
                                }
                                mView.getZhInfoSuccess(list,PageCount,type);
                            }
                        }
                    } catch (Exception e){
                        // Parse failures are only printed, after the refresh and loading view have
                        // been cleared.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
