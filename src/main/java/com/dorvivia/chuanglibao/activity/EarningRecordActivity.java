/*
 * Presents the withdrawal-record screen: initPresenters builds an EarningRecordView and an
 * EarningRecordPresenter, passes this activity as the presenter's context, and joins the presenter
 * to the view and a new EarningRecordModel, after which onCreate sets the view as content and
 * gives it a fixed title.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.EarningRecordModel;
import com.dorvivia.chuanglibao.mvp.presenter.EarningRecordPresenter;
import com.dorvivia.chuanglibao.mvp.view.EarningRecordView;

public class EarningRecordActivity extends BaseActivity {
    private EarningRecordPresenter mPresenter;
    private EarningRecordView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("提现记录","",true);
    }

    @Override
    protected void initPresenters() {
        mView = new EarningRecordView(this);
        mPresenter = new EarningRecordPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new EarningRecordModel());
    }
}
