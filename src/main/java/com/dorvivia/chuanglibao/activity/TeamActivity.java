/*
 * Hosts TeamView with a TeamPresenter and a TeamModel, linked in initPresenters. onCreate then
 * shows the view's root layout titled "我的团队".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.TeamModel;
import com.dorvivia.chuanglibao.mvp.presenter.TeamPresenter;
import com.dorvivia.chuanglibao.mvp.view.TeamView;

/**
 * 我的团队
 */
public class TeamActivity extends BaseActivity {
    private TeamView mView;
    private TeamPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mView having been created by initPresenters inside super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("我的团队", "", true);

    }

    @Override
    protected void initPresenters() {
        mView = new TeamView(this);
        mPresenter = new TeamPresenter();
        // The context goes in first, then the view and a new model are attached.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TeamModel());
    }
}
