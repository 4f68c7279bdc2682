/*
 * Displays order details from a JiaoYiDetailView alone and lets that view act on the back key
 * before the activity closes.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JiaoYiDetailView;

public class JiaoYiDetailActivity extends BaseActivity {
    JiaoYiDetailView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("订单详情","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JiaoYiDetailView(this);
    }


    @Override
    public void onBackPressed() {
        // The view's handler runs first; super.onBackPressed then performs the default back
        // navigation.
        mView.onBackPressed();
        super.onBackPressed();
    }
}
