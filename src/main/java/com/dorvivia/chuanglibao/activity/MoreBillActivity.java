/*
 * Shows the bill-detail list: initPresenters wires MoreBillView, MoreBillPresenter and
 * MoreBillModel, and onCreate shows the view under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.MoreBillModel;
import com.dorvivia.chuanglibao.mvp.presenter.MoreBillPresenter;
import com.dorvivia.chuanglibao.mvp.view.MoreBillView;

/**
 * 总账单 进入 明细
 */

public class MoreBillActivity extends BaseActivity {
    private MoreBillView mView;
    private MoreBillPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("账单明细", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new MoreBillView(this);
        mPresenter = new MoreBillPresenter();
        mPresenter.setContext(this);
        // Unlike the other screens, the view's presenter setter also takes this activity as a
        // second argument.
        mView.setmPresenter(mPresenter,this);
        mPresenter.setViewAndModel(mView, new MoreBillModel());
    }
}
