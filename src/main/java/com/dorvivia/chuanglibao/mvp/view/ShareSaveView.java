/*
 * Inflates the share-save layout and returns it; initView and initData run in that order and
 * currently add nothing to it.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;

public class ShareSaveView extends BaseView {

    /**
     * Initialized after the BaseView constructor, so mContext must already be set there.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;

    public ShareSaveView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_sharesave"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

    }

    private void initData() {

    }
}
