/*
 * Hosts the change-password screen: initPresenters creates ChangePwdView and ChangePwdPresenter,
 * gives the presenter this activity as its context, and binds the presenter to the view and a new
 * ChangePwdModel; onCreate then shows the view under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ChangePwdModel;
import com.dorvivia.chuanglibao.mvp.presenter.ChangePwdPresenter;
import com.dorvivia.chuanglibao.mvp.view.ChangePwdView;

public class ChangePwdActivity extends BaseActivity {
    private ChangePwdPresenter mPresenter;
    private ChangePwdView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("修改密码", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ChangePwdView(this);
        mPresenter = new ChangePwdPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ChangePwdModel());
    }
}
