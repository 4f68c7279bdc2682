/*
 * Shows a message detail screen from a single InfoDetailView, built in initPresenters and set as
 * content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.InfoDetailView;

public class InfoDetailActivity extends BaseActivity {
    private InfoDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("消息详情","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new InfoDetailView(this);
    }
}
