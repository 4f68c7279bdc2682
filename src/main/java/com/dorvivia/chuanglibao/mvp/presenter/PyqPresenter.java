/*
 * Loads one page of shared posts for the feed and hands them to the view with the total page
 * count. Both callbacks clear the loading indicator and finish the pull-to-refresh animation
 * first. The list view and type come from the caller and are passed straight back to
 * getPyqInfoSuccess, so the view gets the same list and type it asked with.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.FriendOutBean;
import com.dorvivia.chuanglibao.bean.ShareOnBean;
import com.dorvivia.chuanglibao.mvp.contract.PyqContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

public class PyqPresenter extends PyqContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getPyqInfo(ShareOnBean bean, final PullToRefreshListView listView, final int type) {
        mView.showLoadingView();
        mModel.getPyqInfo(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        FriendOutBean bean = mGson.fromJson(response, FriendOutBean.class);
                        // A body that is the JSON literal null gives a null bean, which is dropped
                        // with no feedback.
                        if (bean != null) {
                            if (bean.getnResul() == 1) {
                                FriendOutBean.Item data = bean.getData();
                                // When nResul is 1 but Data is absent, the view is still called,
                                // with a null list and a PageCount of 0, so getPyqInfoSuccess must
                                // accept a null list.
                                ArrayList<FriendOutBean.GraphicSharing2> list = null;
                                int PageCount = 0;
                                if(data != null) {
                                    list = data.getGraphicSharing();
                                    PageCount = data.getPageCount();
                                }
                                mView.getPyqInfoSuccess(list, PageCount, listView, type);
                            } else if (!TextUtils.isEmpty(bean.getsMessage())) {
                                mView.showToast(bean.getsMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
