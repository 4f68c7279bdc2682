/*
 * Hosts the RealNameTxtView screen. initPresenters builds the view, a RealNameTxtPresenter and a
 * RealNameTxtModel and links them. onCreate shows the view's root layout under the title "添加银行卡",
 * and activity results are passed on to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.RealNameTxtModel;
import com.dorvivia.chuanglibao.mvp.presenter.RealNameTxtPresenter;
import com.dorvivia.chuanglibao.mvp.view.RealNameTxtView;

/**
 * 添加银行卡
 */
public class RealNameTxtActivity extends BaseActivity {

    private RealNameTxtView mView;
    private RealNameTxtPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so this line relies on that having run during
        // super.onCreate; otherwise mView is null here.
        setContentView(mView.obtainRootView());
        setTitle("添加银行卡", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new RealNameTxtView(this);
        mPresenter = new RealNameTxtPresenter();
        // The presenter gets this activity as its context before setViewAndModel attaches the view
        // and the new model.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new RealNameTxtModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back unchanged from screens started here and go to the view; this activity
        // handles no request code itself.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
