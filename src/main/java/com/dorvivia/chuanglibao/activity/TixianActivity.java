/*
 * Hosts TixianView with a TixianPresenter and a TixianModel, linked in initPresenters. Unlike most
 * sibling screens, onCreate sets no title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.TixianModel;
import com.dorvivia.chuanglibao.mvp.presenter.TixianPresenter;
import com.dorvivia.chuanglibao.mvp.view.TixianView;

/**
 * 现金提现
 */
public class TixianActivity extends BaseActivity {

    private TixianView mView;
    private TixianPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so this relies on that having run inside
        // super.onCreate.
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void initPresenters() {
        mView = new TixianView(this);
        mPresenter = new TixianPresenter();
        mPresenter.setContext(this);
        // This view uses a setter named setmPresenter.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TixianModel());
    }
}
