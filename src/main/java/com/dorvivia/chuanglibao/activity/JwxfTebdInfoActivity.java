/*
 * Shows the credit-limit guide screen from a single JwxfTebdInfoView, which initPresenters builds
 * and onCreate sets as content under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JwxfTebdInfoView;

public class JwxfTebdInfoActivity extends BaseActivity {

    private JwxfTebdInfoView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("提额宝典","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfTebdInfoView(this);
    }
}
