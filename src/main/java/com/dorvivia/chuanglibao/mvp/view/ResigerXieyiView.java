/*
 * Shows a static screen inflated from the layout named activity_resiger_xieyi, found by name
 * through MResource; initView and initData are empty, so only the inflated layout is returned.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;

public class ResigerXieyiView extends BaseView {
    private View mView;
    private LayoutInflater mInflater;

    public ResigerXieyiView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_resiger_xieyi"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
    }

    private void initData() {
    }
}
