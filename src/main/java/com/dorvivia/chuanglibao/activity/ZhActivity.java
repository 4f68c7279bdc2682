/*
 * Hosts ZhView with a ZhPresenter and a ZhModel, linked in initPresenters. onCreate then shows the
 * view's root titled "支行查询".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ZhModel;
import com.dorvivia.chuanglibao.mvp.presenter.ZhPresenter;
import com.dorvivia.chuanglibao.mvp.view.ZhView;

public class ZhActivity extends BaseActivity {
    private ZhPresenter mPresenter;
    private ZhView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only because initPresenters created mView during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("支行查询", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ZhView(this);
        mPresenter = new ZhPresenter();
        // The context is set before setViewAndModel attaches the view and a new model.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhModel());
    }
}
