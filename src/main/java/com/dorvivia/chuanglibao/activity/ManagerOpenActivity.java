/*
 * Wires a ManagerOpenView, ManagerOpenPresenter and ManagerOpenModel together and shows the view
 * under the same "manager" string title that ManagerActivity uses.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ManagerOpenModel;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerOpenPresenter;
import com.dorvivia.chuanglibao.mvp.view.ManagerOpenView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 开通并添加客服
 */

public class ManagerOpenActivity extends BaseActivity {
    private ManagerOpenView mView;
    private ManagerOpenPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The title string is looked up by name at runtime, and unlike ManagerActivity no
        // right-title listener is set.
        setTitle(getResources().getString(MResource.getIdByName(this, "string", "manager")), "", true);
    }

    @Override
    protected void initPresenters() {
        // The view receives its presenter before the presenter receives the view and model, the
        // same order the other screens use.
        mView = new ManagerOpenView(this);
        mPresenter = new ManagerOpenPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ManagerOpenModel());
    }
}
