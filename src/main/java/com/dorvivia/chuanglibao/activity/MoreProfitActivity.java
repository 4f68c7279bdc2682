/*
 * Shows a MoreProfitView under a fixed title. There is no presenter or model, and the view is the
 * only field, created in initPresenters before onCreate sets its root as the content view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.MoreProfitView;

/**
 * 分润 进入 明细
 */

public class MoreProfitActivity extends BaseActivity {
    MoreProfitView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("分润明细", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new MoreProfitView(this);
    }
}
