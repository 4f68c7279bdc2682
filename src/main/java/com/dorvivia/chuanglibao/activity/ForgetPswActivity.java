/*
 * Hosts the forgot-password screen: initPresenters creates ForgetPswView and ForgetPswPresenter,
 * gives the presenter this activity as its context, and binds the presenter to the view and a new
 * ForgetPswModel; onCreate then shows the view under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ForgetPswModel;
import com.dorvivia.chuanglibao.mvp.presenter.ForgetPswPresenter;
import com.dorvivia.chuanglibao.mvp.view.ForgetPswView;

public class ForgetPswActivity extends BaseActivity {
    private ForgetPswPresenter mPresenter;
    private ForgetPswView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("忘记密码","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new ForgetPswView(this);
        mPresenter = new ForgetPswPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ForgetPswModel());
    }
}
