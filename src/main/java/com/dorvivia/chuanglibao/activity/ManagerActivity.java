/*
 * Hosts the member-management screen: initPresenters wires ManagerView, ManagerPresenter and
 * ManagerModel, and onCreate shows the view titled from the "manager" string resource.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.ManagerModel;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerPresenter;
import com.dorvivia.chuanglibao.mvp.view.ManagerView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 成员
 */

public class ManagerActivity extends BaseActivity {
    private ManagerView mView;
    private ManagerPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle(getResources().getString(MResource.getIdByName(this, "string", "manager")), "", true);
        // mRightTitle is inherited from BaseActivity. Taps on it are handed to the view's
        // rightClick, so ManagerView handles the right-side title action.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new ManagerView(this);
        mPresenter = new ManagerPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ManagerModel());
    }
}
