/*
 * Displays ShaiFenView titled "晒晒分". No presenter or model is created, so initPresenters only
 * builds the view that onCreate installs as content.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ShaiFenView;

/**
 * 晒晒分
 */
public class ShaiFenActivity extends BaseActivity{
    private ShaiFenView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("晒晒分", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ShaiFenView(this);
    }
}
