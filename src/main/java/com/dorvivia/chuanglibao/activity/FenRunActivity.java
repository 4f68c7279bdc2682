/*
 * Shows the FenRunView screen, which initPresenters wires to a FenRunPresenter that has this
 * activity as context and a new FenRunModel.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.FenRunModel;
import com.dorvivia.chuanglibao.mvp.presenter.FenRunPresenter;
import com.dorvivia.chuanglibao.mvp.view.FenRunView;

public class FenRunActivity extends BaseActivity {
    private FenRunPresenter mPresenter;
    private FenRunView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setTitle call follows, so this class sets no title text for the screen, unlike the
        // other screens built the same way.
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new FenRunView(this);
        mPresenter = new FenRunPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FenRunModel());
    }
}
