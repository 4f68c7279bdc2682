/*
 * Shows the transaction-rules screen from a single JwxfView, built in initPresenters and set as
 * content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JwxfView;

public class JwxfActivity extends BaseActivity {

    private JwxfView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("交易规则","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfView(this);
    }
}
