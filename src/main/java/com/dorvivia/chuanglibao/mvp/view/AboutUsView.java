/*
 * Builds the about-us screen. obtainRootView inflates a layout looked up by name and finds a
 * transparent spacer. It then sizes that spacer to the status bar height so content starts below
 * an immersive status bar.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class AboutUsView extends BaseView {
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;

    private WebView mWebView;

    /**
     * 透明的View,用来根据状态栏的高度来填充--沉浸式状态栏
     */
    private View mTransView;

    public AboutUsView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_aboutus"),null);
        // initView must run first: initData sizes mTransView, which stays null until it is looked
        // up.
        initView();
        initData();
        return mView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The cast requires mContext to be an Activity. A height of 0 leaves the spacer as the
        // layout defines it.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);

        if (statusBarHeight > 0) {
            // 显示透明布局,适配沉浸式状态栏
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
    }

}
