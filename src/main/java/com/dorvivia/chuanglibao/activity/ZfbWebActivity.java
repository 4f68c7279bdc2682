/*
 * Displays ZfbWebView titled "支付宝". No presenter or model is created, so initPresenters only
 * builds the view that onCreate installs as content.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ZfbWebView;

/**
 * 支付宝页面
 */
public class ZfbWebActivity extends BaseActivity {
    private ZfbWebView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("支付宝", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZfbWebView(this);
    }
}
