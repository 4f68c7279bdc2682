/*
 * Quick-pay record page. initPresenters wires the view, presenter and model, then calls the view's
 * onCreate. onDestroy forwards to the view, so the view's create and destroy hooks pair with the
 * fragment's life. Right-title clicks go to the view, and loadData never loads.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.IncomeModel;
import com.dorvivia.chuanglibao.mvp.presenter.IncomePresenter;
import com.dorvivia.chuanglibao.mvp.view.IncomeFragmentView;

/**
 * 收益页面(快捷支付记录)
 */

public class IncomeFragment extends BaseFragment
{
    private IncomeFragmentView mView;
    private IncomePresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new IncomeFragmentView(getContext());
        mPresenter = new IncomePresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new IncomeModel());
        // Runs after setViewAndModel, so the presenter is already linked when the view's onCreate
        // starts.
        mView.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // The view is released first, before the base fragment tears down.
        mView.onDestroy();
        super.onDestroy();

    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = mView.obtainRootView();
        setTitle(view, "快捷支付", "账单明细", false);
        mRightTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mView.rightClick();
            }
        });
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        return false;
    }
}
