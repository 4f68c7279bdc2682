/*
 * Hosts the payment-confirmation screen: initPresenters creates JwxfPayWayView and
 * JwxfPayWayPresenter, gives the presenter this activity as context, and binds it to the view and
 * a new JwxfPayWayModel; onCreate shows the view under a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.JwxfPayWayModel;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfPayWayPresenter;
import com.dorvivia.chuanglibao.mvp.view.JwxfPayWayView;

public class JwxfPayWayActivity extends BaseActivity {
    private JwxfPayWayPresenter mPresenter;
    private JwxfPayWayView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("确认支付","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfPayWayView(this);
        mPresenter = new JwxfPayWayPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new JwxfPayWayModel());
    }
}
