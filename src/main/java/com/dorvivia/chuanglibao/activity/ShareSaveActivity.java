/*
 * Displays ShareSaveView titled "分享". No presenter or model is created, so initPresenters only
 * builds the view that onCreate installs as content.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ShareSaveView;

/**
 * 保存分享
 */
public class ShareSaveActivity extends BaseActivity {
    private ShareSaveView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("分享", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ShareSaveView(this);
    }
}
