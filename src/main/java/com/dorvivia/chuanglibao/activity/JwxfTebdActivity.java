/*
 * Shows the overseas card-transaction screen from a single JwxfTebView, built in initPresenters
 * and set as content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JwxfTebView;

public class JwxfTebdActivity extends BaseActivity {

    private JwxfTebView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("境外刷卡交易","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfTebView(this);
    }
}
