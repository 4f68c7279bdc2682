/*
 * Profit detail screen. initPresenters links ProfitDetailView, ProfitDetailPresenter and a new
 * ProfitDetailModel, and onCreate shows the view's root.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ProfitDetailModel;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitDetailPresenter;
import com.dorvivia.chuanglibao.mvp.view.ProfitDetailView;

public class ProfitDetailActivity extends BaseActivity {
    ProfitDetailView mView;
    ProfitDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        String title = "";
        // The title depends on AppConfig.ISHIDE, which MyApplication.CheckUpdateBack sets from the
        // server's Data. It is read once here, so a later change does not retitle a screen that is
        // already open.
        if(AppConfig.ISHIDE){
            title = "账单明细";
        }else {
            title = "分润明细";
        }
        setTitle(title, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new ProfitDetailView(this);
        mPresenter = new ProfitDetailPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ProfitDetailModel());
    }
}
