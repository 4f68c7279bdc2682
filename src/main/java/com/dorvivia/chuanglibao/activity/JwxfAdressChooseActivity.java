/*
 * Runs the delivery-address picker: initPresenters links JwxfAdressChooseView, JwxfAdressPresenter
 * and JwxfAdressModel, onCreate shows the view with a "管理" right title, and both right-title taps
 * and activity results are forwarded to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.JwxfAdressModel;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfAdressPresenter;
import com.dorvivia.chuanglibao.mvp.view.JwxfAdressChooseView;

public class JwxfAdressChooseActivity extends BaseActivity {
    private JwxfAdressPresenter mPresenter;
    private JwxfAdressChooseView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("选择收货地址", "管理", true);

        // Taps on the "管理" title are left to the view's rightClick.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.rightClick();
            }
        });

    }

    @Override
    protected void initPresenters() {
        mView = new JwxfAdressChooseView(this);
        mPresenter = new JwxfAdressPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new JwxfAdressModel());
    }


    /**
     * Results of activities started from this screen reach the view after the framework handler,
     * so the view sees each request code and decides what to do with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
