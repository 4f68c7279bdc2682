/*
 * Hosts SettingNoticeView with a SettingNoticePresenter and a SettingNoticeModel, linked in
 * initPresenters. onCreate then shows the view's root titled "通知提醒".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.SettingNoticeModel;
import com.dorvivia.chuanglibao.mvp.presenter.SettingNoticePresenter;
import com.dorvivia.chuanglibao.mvp.view.SettingNoticeView;

/**
 * 通知提醒设置
 */
public class SettingNoticeActivity extends BaseActivity{
    private SettingNoticeView mView;
    private SettingNoticePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initPresenters having assigned mView during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("通知提醒", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new SettingNoticeView(this);
        mPresenter = new SettingNoticePresenter();
        // The context is set before setViewAndModel, so the presenter already holds this activity
        // when the view and model arrive.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SettingNoticeModel());
    }
}
