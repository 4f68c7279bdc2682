/*
 * Displays SettingView titled "设置". No presenter or model is created here, so initPresenters only
 * builds the view that onCreate shows.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.SettingView;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity{
    private SettingView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("设置", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new SettingView(this);

    }
}
