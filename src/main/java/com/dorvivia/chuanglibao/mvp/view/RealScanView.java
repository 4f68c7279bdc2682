/*
 * Shows the activity_sharesave layout as its root view, with no widgets looked up and no listeners
 * attached.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.R;
import com.dorvivia.chuanglibao.mvp.base.BaseView;

public class RealScanView extends BaseView {
    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public RealScanView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent, so the root's layout parameters are not applied here.
        mView = mInflater.inflate(R.layout.activity_sharesave,null);
        return mView;
    }
}
