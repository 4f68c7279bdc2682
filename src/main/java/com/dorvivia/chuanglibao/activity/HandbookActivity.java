/*
 * Shows the user handbook screen from a single HandbookView, built in initPresenters and set as
 * content with a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.HandbookView;

public class HandbookActivity extends BaseActivity {

    private HandbookView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("使用手册","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new HandbookView(this);
    }
}
