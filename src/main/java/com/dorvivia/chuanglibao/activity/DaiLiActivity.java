/*
 * Shows the agent screen built from DaiLiView, DaiLiPresenter and DaiLiModel; the text of its
 * right title button is loaded from resources, and taps on that button are handed to the view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.DaiLiModel;
import com.dorvivia.chuanglibao.mvp.presenter.DaiLiPresenter;
import com.dorvivia.chuanglibao.mvp.view.DaiLiView;
import com.dorvivia.chuanglibao.utils.MResource;

public class DaiLiActivity extends BaseActivity {
    private DaiLiPresenter mPresenter;
    private DaiLiView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // The right title text is looked up by the resource name "moshi_name" through MResource
        // rather than by a compile-time R id.
        String title = getResources().getString(MResource.getIdByName(this,"string","moshi_name"));
        setTitle("我要代理",title,true);
        // Clicks on that resource-named title are handled by the view.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new DaiLiView(this);
        mPresenter = new DaiLiPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new DaiLiModel());
    }
}
