/*
 * Hosts ScanTypeView with a ScanTypePresenter and a ScanTypeModel. initPresenters wires them
 * together, and onCreate shows the view's root layout titled "选择支付类型".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ScanTypeModel;
import com.dorvivia.chuanglibao.mvp.presenter.ScanTypePresenter;
import com.dorvivia.chuanglibao.mvp.view.ScanTypeView;

/**
 * 选择一个支付类型
 */
public class ScanTypeActivity extends BaseActivity{
    private ScanTypeView mView;
    private ScanTypePresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView exists only after initPresenters, which must run inside super.onCreate for this
        // line to work.
        setContentView(mView.obtainRootView());
        setTitle("选择支付类型", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ScanTypeView(this);
        mPresenter = new ScanTypePresenter();
        // The presenter receives its context first and then the view-and-model pair, after the
        // view already points back at it.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ScanTypeModel());
    }
}
