package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.TixianSucessView;

/**
 * 提现成功. It has only a view, with no presenter or model.
 */
public class TixianSucessActivity extends BaseActivity {
    private TixianSucessView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own title and close button.
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new TixianSucessView(this);
    }
}
