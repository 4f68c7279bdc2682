/*
 * Displays UserXieyiView under a fixed title. No presenter or model is created, so initPresenters
 * only builds the view whose root becomes the content.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.UserXieyiView;

/**
 * 用户协议
 */
public class UserXieyiActivity extends BaseActivity{
    private UserXieyiView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("用户协议", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new UserXieyiView(this);
    }
}
