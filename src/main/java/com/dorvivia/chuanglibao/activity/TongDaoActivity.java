/*
 * Hosts TongDaoView2, not a plain TongDaoView, together with a TongDaoPresenter and a
 * TongDaoModel. onCreate shows its root titled "选择通道".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.TongDaoModel;
import com.dorvivia.chuanglibao.mvp.presenter.TongDaoPresenter;
import com.dorvivia.chuanglibao.mvp.view.TongDaoView2;

/**
 * 选择通道
 */
public class TongDaoActivity extends BaseActivity {
    private TongDaoView2 mView;
    private TongDaoPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only once initPresenters has created mView during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("选择通道", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new TongDaoView2(this);
        mPresenter = new TongDaoPresenter();
        // The context is set before setViewAndModel, matching the wiring order of the other
        // screens.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new TongDaoModel());
    }
}
