package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.MemberDetailsView;

/**
 * 会员明细. The view reads Level and title from the intent, shows them in its own bar and hosts the
 * four member tabs. It has only a view, with no presenter or model.
 */
public class MemberDetailsActivity extends BaseActivity {
    private MemberDetailsView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        // The view casts its context to this activity for the fragment manager.
        mView = new MemberDetailsView(this);
    }
}
