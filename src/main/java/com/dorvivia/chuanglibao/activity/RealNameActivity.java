/*
 * Screen titled 填写真实信息. initPresenters links RealNameView, RealNamePresenter and a new
 * RealNameModel, and onCreate shows the view's root.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.RealNameModel;
import com.dorvivia.chuanglibao.mvp.presenter.RealNamePresenter;
import com.dorvivia.chuanglibao.mvp.view.RealNameView;

public class RealNameActivity extends BaseActivity {
    private RealNameView mView;
    private RealNamePresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("填写真实信息","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new RealNameView(this);
        mPresenter = new RealNamePresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RealNameModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, unfiltered, is passed to the view after the base class has seen it.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
