/*
 * Real-name photo upload screen. initPresenters connects a RealImagView, a RealImagPresenter and a
 * RealImagModel. onCreate shows the view under the 实名认证 title. Permission results go to the view,
 * like the activity results.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.RealImagModel;
import com.dorvivia.chuanglibao.mvp.presenter.RealImagPresenter;
import com.dorvivia.chuanglibao.mvp.view.RealImagView;

/**
 * 实名认证照片上传
 */
public class RealImagActivity extends BaseActivity {
    private RealImagView mView;
    private RealImagPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must already exist here, so initPresenters has to have run during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("实名认证", "", true);
    }

    @Override
    protected void initPresenters() {
        // The presenter gets its context before the pairing, and the view gets the presenter
        // before the presenter gets the view and a new model.
        mView = new RealImagView(this);
        mPresenter = new RealImagPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RealImagModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are handled by the view.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome goes to the view, which asked for it before taking or choosing a
        // photo.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
