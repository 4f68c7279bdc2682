/*
 * Displays ResigerXieyiView under a fixed title. No presenter or model is created, so
 * initPresenters only builds the view whose root becomes the content.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ResigerXieyiView;

/**
 * 注册协议
 */
public class ResigerXieyiActivity extends BaseActivity {
    private ResigerXieyiView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("注册协议", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ResigerXieyiView(this);
    }
}
