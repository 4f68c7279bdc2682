/*
 * Hosts XinYongRecordView with a XinYongRecordPresenter and a XinYongRecordModel, linked in
 * initPresenters. onCreate then shows the view's root titled "信用记录".
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.XinYongRecordModel;
import com.dorvivia.chuanglibao.mvp.presenter.XinYongRecordPresenter;
import com.dorvivia.chuanglibao.mvp.view.XinYongRecordView;

/**
 * 信用记录
 */
public class XinYongRecordActivity extends BaseActivity {
    private XinYongRecordView mView;
    private XinYongRecordPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having assigned mView inside super.onCreate.
        setContentView(mView.obtainRootView());
        setTitle("信用记录", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new XinYongRecordView(this);
        mPresenter = new XinYongRecordPresenter();
        // Wiring order is context first, then the view's presenter, then the view and model.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new XinYongRecordModel());
    }
}
