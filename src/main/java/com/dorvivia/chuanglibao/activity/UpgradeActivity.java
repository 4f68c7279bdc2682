/*
 * Hosts UpgradeView with an UpgradePreaenter and an UpgradeModel. Beyond the usual wiring, every
 * onResume and every runtime-permission result is forwarded to the view, so the view holds that
 * logic.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.UpgradeModel;
import com.dorvivia.chuanglibao.mvp.presenter.UpgradePreaenter;
import com.dorvivia.chuanglibao.mvp.view.UpgradeView;

/**
 * 我要升级
 */
public class UpgradeActivity extends BaseActivity {

    private UpgradeView mView;
    private UpgradePreaenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("我要升级", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new UpgradeView(this);
        mPresenter = new UpgradePreaenter();
        mPresenter.setContext(this);
        // The setter is named setmPresneter on this view; the call keeps the view-to-presenter
        // link the other screens make with setPresenter.
        mView.setmPresneter(mPresenter);
        mPresenter.setViewAndModel(mView, new UpgradeModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, each time the screen returns to the foreground, including the
        // first display.
        mView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code, permissions and grant results are passed to the view unchanged; this
        // activity inspects none of them.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
