/*
 * Shows a handbook screen: obtainRootView inflates a layout looked up by name and returns it, and
 * both init hooks are empty, so no views are bound and no data is loaded.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;

public class HandbookView extends BaseView {
    private LayoutInflater mInflater;
    private View mView;

    public HandbookView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_handbook"), null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
    }

    private void initView() {
    }
}
