package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JwxfPayCodeView;

/**
 * 境外刷卡支付码. The view reads the "data" channel from the intent and has its own title bar. It
 * has only a view, with no presenter or model.
 */
public class JwxfPayCodeActivity extends BaseActivity {
    private JwxfPayCodeView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfPayCodeView(this);
    }
}
