/*
 * Hosts Share2View with a Share2Presenter and a Share2Model. The right-hand title text, "下一步",
 * becomes a button whose taps go to the view's rightClick.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.Share2Model;
import com.dorvivia.chuanglibao.mvp.presenter.Share2Presenter;
import com.dorvivia.chuanglibao.mvp.view.Share2View;

/**
 * 分享
 */
public class ShareActivity extends BaseActivity {
    private Share2Presenter mPresenter;
    private Share2View mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("分享", "下一步", true);
        // mRightTitle is the base activity's right-hand title control. Its clicks are handed
        // straight to the view, and the activity keeps no state of its own for this action.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new Share2View(this);
        mPresenter = new Share2Presenter();
        mPresenter.setContext(this);
        // This view's setter is called setmPresenter, not setPresenter as on most sibling screens.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new Share2Model());

    }
}
