/*
 * Displays the credit-card application screen using only an ApplyCardView, which initPresenters
 * builds and onCreate sets as content under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.ApplyCardView;

public class ApplyCardActivity extends BaseActivity {

    ApplyCardView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("信用卡申请","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ApplyCardView(this);
    }

}
