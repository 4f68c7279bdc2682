/*
 * Loads one page of messages into a pull-to-refresh list. getMesList sends the request bean, and
 * on any reply stops the list's refresh animation and the loading view before it parses anything.
 * A success reply holds a "Data" value that is read as text and parsed again; that inner object
 * carries an item array, also named "Data", and "PageCount". Each array entry is mapped by Gson to
 * MainInfoOutBean.ItemData. The list, page count, the caller's type and the list view go back
 * through getMesListSuccess.
 */
package com.dorvivia.chuanglibao.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.InfoList2OnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.mvp.contract.InfoListContract;
import com.dorvivia.chuanglibao.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TODO 消息列表
 *
 */

public class InfoListPresenter extends InfoListContract.Presenter {
    /**
     * One Gson instance, reused for every item of every page.
     */
    Gson mGson = new Gson();

    @Override
    public void getMesList(InfoList2OnBean bean, final int type, final PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getMesList(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);
                        int nResul = mJson.getInt("nResul");
                        if (nResul == 1) {
                            // An empty Data ends the callback with neither a success call nor a
                            // toast.
                            String Data = mJson.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JSONObject mJson2 = new JSONObject(Data);
                                JSONArray array = mJson2.getJSONArray("Data");
                                int PageCount = mJson2.getInt("PageCount");
                                ArrayList<MainInfoOutBean.ItemData> list = new ArrayList<>();
                                // Entries that Gson maps to null are skipped, so the list can be
                                // shorter than the array. For example, an array of 10 entries with
                                // PageCount 3 reaches the view as 10 items and 3. An empty array
                                // still reaches the view as an empty list.
                                for (int i = 0; i < array.length(); i++) {
                                    MainInfoOutBean.ItemData itemData = mGson.fromJson(array.getString(i), MainInfoOutBean.ItemData.class);
                                    if (itemData != null) {
                                        list.add(itemData);
                                    }
                                }
                                mView.getMesListSuccess(list, PageCount, type, listView);
                            }
                        } else {
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
