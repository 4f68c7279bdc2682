/*
 * Hosts the address-entry form built from JwxfEditAdressView, JwxfEditAdressPresenter and
 * JwxfEditAdressModel, where the "保存" right title triggers the view's save.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.JwxfEditAdressModel;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfEditAdressPresenter;
import com.dorvivia.chuanglibao.mvp.view.JwxfEditAdressView;

/**
 * The annotation limits this activity to API 19 (KitKat) and above.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class JwxfEditAdressActivity extends BaseActivity {
    private JwxfEditAdressPresenter mPresenter;
    private JwxfEditAdressView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("填写收货地址","保存",true);
        // Saving is triggered from this title-bar button, and the view's saveBtn does the work.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.saveBtn();
            }
        });
    }

    @Override
    protected void initPresenters() {
        // The view is created first; then the presenter gets the activity as its context, the view
        // receives the presenter, and the presenter receives the view and a new model.
        mView = new JwxfEditAdressView(this);
        mPresenter = new JwxfEditAdressPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new JwxfEditAdressModel());
    }



}
