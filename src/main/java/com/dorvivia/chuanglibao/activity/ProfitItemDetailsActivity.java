/*
 * Screen titled 交易明细. initPresenters creates ProfitItemDetailsView and ProfitItemDetailPresenter,
 * gives the presenter this activity as context and links both to a new ProfitItemDetailModel.
 * onCreate relies on that having run, since it shows mView's root.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ProfitItemDetailModel;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitItemDetailPresenter;
import com.dorvivia.chuanglibao.mvp.view.ProfitItemDetailsView;

public class ProfitItemDetailsActivity extends BaseActivity {
    private ProfitItemDetailsView mView;
    private ProfitItemDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("交易明细", "", true);
    }


    @Override
    protected void initPresenters() {
        mView = new ProfitItemDetailsView(this);
        mPresenter = new ProfitItemDetailPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ProfitItemDetailModel());
    }
}
