package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.PayCodeView;

/**
 * 收款二维码. The view reads title, money, name and url from the intent and draws its own title
 * bar, so no setTitle here. It has only a view, with no presenter or model.
 */
public class PayCodeActivity extends BaseActivity {
    private PayCodeView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new PayCodeView(this);
    }
}
