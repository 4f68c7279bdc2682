/*
 * Launch screen. initPresenters connects a SetUpView, a SetUpPresenter and a SetUpModel, and
 * onCreate shows the view. On API 19 and above, the status and navigation bars are made
 * translucent so the launch view draws behind them.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.SetUpModel;
import com.dorvivia.chuanglibao.mvp.presenter.SetUpPresenter;
import com.dorvivia.chuanglibao.mvp.view.SetUpView;

/**
 * 启动页: the view reloads the saved user, then opens MainActivity and finishes this screen.
 */
public class SetUpActivity extends BaseActivity {
    SetUpView mView;
    SetUpPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is created in initPresenters and must exist by this point.
        setContentView(mView.obtainRootView());
        // Android4.4以上以后，系统提供StatusBar透明属性
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initPresenters() {
        // Same wiring order as the other screens: context, then presenter into view, then view and
        // model into presenter.
        mView = new SetUpView(this);
        mPresenter = new SetUpPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SetUpModel());
    }
}
