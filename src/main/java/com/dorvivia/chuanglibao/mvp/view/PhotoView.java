/*
 * Shows one picked picture full size: obtainRootView inflates the layout, reads the position from
 * the hosting Activity's "ID" extra, and puts the bitmap at that index of the shared
 * CommonUtils.mBmps list into the ImageView.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * Shows the picked picture at position "ID" of CommonUtils.mBmps full size.
 */
public class PhotoView extends BaseView {
    private View mView;
    private LayoutInflater mInflater;

    public PhotoView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_photo"), null);
        ImageView photo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "photo"));
        // PushPyqView passes only positions of picked pictures.
        int position = ((Activity) mContext).getIntent().getIntExtra("ID", 0);
        // A missing extra means position 0. A position outside mBmps makes get throw, and mContext
        // has to be an Activity for the cast above.
        photo.setImageBitmap(CommonUtils.mBmps.get(position));
        return mView;
    }
}
