/*
 * Shows the merchant-details screen from a single JwxfXfxqView, built in initPresenters and set as
 * content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.JwxfXfxqView;

public class JwxfXfxqActivity extends BaseActivity {

    private JwxfXfxqView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("商户详情","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfXfxqView(this);
    }
}
