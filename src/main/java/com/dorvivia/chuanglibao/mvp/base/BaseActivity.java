package com.dorvivia.chuanglibao.mvp.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Title-bar views, filled by setTitle from the included layout_title; they stay null until
     * setTitle runs or when the content has no title bar.
     */
    protected TextView mTitle;
    protected TextView mRightTitle;
    protected ImageView mRightIcon;
    protected View mReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call setContentView(mView.obtainRootView()) right after super.onCreate, so
        // the view and presenter must exist when this returns.
        initPresenters();
    }

    /**
     * 创建View、Presenter和Model
     */
    protected abstract void initPresenters();

    /**
     * 设置标题栏；call after setContentView. The back view finishes the activity unless a
     * subclass sets its own listener on mReturn.
     */
    public void setTitle(String title, String rightTitle, boolean showReturn) {
        mTitle = ViewHelper.findView(this, MResource.getIdByName(this, "id", "bar_title"));
        mRightTitle = ViewHelper.findView(this, MResource.getIdByName(this, "id", "bar_right_title"));
        mRightIcon = ViewHelper.findView(this, MResource.getIdByName(this, "id", "bar_right_icon"));
        mReturn = ViewHelper.findView(this, MResource.getIdByName(this, "id", "bar_return"));
        if (mTitle != null) {
            mTitle.setText(title);
        }
        if (mRightTitle != null) {
            mRightTitle.setText(rightTitle);
        }
        if (mReturn != null) {
            if (showReturn) {
                mReturn.setVisibility(View.VISIBLE);
                mReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                mReturn.setVisibility(View.GONE);
            }
        }
    }
}
