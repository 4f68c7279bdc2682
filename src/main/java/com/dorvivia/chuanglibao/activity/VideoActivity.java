/*
 * Displays VideoView titled "使用教程". No presenter or model is used, and initPresenters only builds
 * the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.VideoView;

/**
 * 使用教程
 */
public class VideoActivity extends BaseActivity{

    VideoView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("使用教程", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new VideoView(this);
    }
}
