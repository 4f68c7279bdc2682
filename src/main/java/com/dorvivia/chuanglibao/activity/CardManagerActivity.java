/*
 * Runs the bank-card management screen: initPresenters links CardManagerView, CardManagerPresenter
 * and CardManagerModel, and onCreate passes the activity to the view, shows it and routes the
 * right title button to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.CardManagerModel;
import com.dorvivia.chuanglibao.mvp.presenter.CardManagerPresenter;
import com.dorvivia.chuanglibao.mvp.view.CardManagerView;

public class CardManagerActivity extends BaseActivity {
    private CardManagerPresenter mPresenter;
    private CardManagerView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setData receives the activity before the root view is attached as content.
        mView.setData(this);
        setContentView(mView.obtainRootView());
        setTitle("银行卡管理", "编辑", true);
        // Taps on the "编辑" right title are handled entirely by the view.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new CardManagerView(this);
        mPresenter = new CardManagerPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CardManagerModel());
    }


}
