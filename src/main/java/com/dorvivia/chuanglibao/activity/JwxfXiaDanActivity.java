/*
 * Runs the order-confirmation screen: initPresenters ties JwxfXiaDanView, JwxfXiaDanPresenter and
 * a new JwxfXiaDanModel together, onCreate shows the view under a fixed title, and activity
 * results are passed on to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.JwxfXiaDanModel;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfXiaDanPresenter;
import com.dorvivia.chuanglibao.mvp.view.JwxfXiaDanView;

public class JwxfXiaDanActivity extends BaseActivity {

    private JwxfXiaDanPresenter mPresenter;
    private JwxfXiaDanView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("确认订单","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new JwxfXiaDanView(this);
        mPresenter = new JwxfXiaDanPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new JwxfXiaDanModel());
    }


    /**
     * The framework handler runs first, then the view gets the request code, the result code and
     * the data Intent, which Android may deliver as null, so that it can act on the returned
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
