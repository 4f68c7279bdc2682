/*
 * Rate screen titled 我的费率. initPresenters creates MyRateView and MyRatePresenter, gives the
 * presenter this activity as context, and links the view, the presenter and a new MyRateModel.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.MyRateModel;
import com.dorvivia.chuanglibao.mvp.presenter.MyRatePresenter;
import com.dorvivia.chuanglibao.mvp.view.MyRateView;

public class MyRateActivity extends BaseActivity {

    private MyRateView mView;
    private MyRatePresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that must have run before this line.
        setContentView(mView.obtainRootView());
        setTitle("我的费率", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new MyRateView(this);
        mPresenter = new MyRatePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MyRateModel());
    }

}
