/*
 * Personal information screen. initPresenters connects a UserInfoView, a UserInfoPresenter and a
 * UserInfoModel. onCreate shows the view under the 个人信息 title. Both activity results and
 * permission results go to the view, which owns the photo and real-name flows.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.UserInfoModel;
import com.dorvivia.chuanglibao.mvp.presenter.UserInfoPresenter;
import com.dorvivia.chuanglibao.mvp.view.UserInfoView;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {
    private UserInfoView mView;
    private UserInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must already exist here, so initPresenters has to have run during super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("个人信息", "", true);
    }

    @Override
    protected void initPresenters() {
        // The presenter gets its context before the pairing, and the view gets the presenter
        // before the presenter gets the view and a new model.
        mView = new UserInfoView(this);
        mPresenter = new UserInfoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new UserInfoModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and real-name results are handled by the view.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view receives the permission outcome so it can go on with the camera or gallery step
        // that asked for it.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
