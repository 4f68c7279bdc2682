/*
 * Hosts YongjinView with a YongjinPresenter and a YongjinModel. The flag AppConfig.ISHIDE decides
 * the title and whether a right-hand title action exists.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.view.View;

import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.YongjinModel;
import com.dorvivia.chuanglibao.mvp.presenter.YongjinPresenter;
import com.dorvivia.chuanglibao.mvp.view.YongjinView;

/**
 * 分润余额
 */
public class YongjinActivity extends BaseActivity{
    private YongjinView mView;
    private YongjinPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // If ISHIDE is true, the title is "分润明细" with no right-hand text and no listener. If
        // false, the title is "分润余额", the right-hand text reads "分润明细", and tapping it calls the
        // view's rightClick.
        if(AppConfig.ISHIDE){
            setTitle("分润明细", "", true);
        }else {
            setTitle("分润余额", "分润明细", true);
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mView.rightClick();
                }
            });
        }


    }

    @Override
    protected void initPresenters() {
        mView = new YongjinView(this);
        mPresenter = new YongjinPresenter();
        mPresenter.setContext(this);
        // The setter on this view is named setmPresenter.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new YongjinModel());
    }
}
