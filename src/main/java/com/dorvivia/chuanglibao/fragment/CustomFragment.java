/*
 * Wires the all-customers page: initPresenters builds CustomView and CustomPresenter and links
 * them both ways with a new CustomModel, and the root view comes from the view. The first load
 * waits until BaseFragment calls loadData while the page is visible.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.CustomModel;
import com.dorvivia.chuanglibao.mvp.presenter.CustomPresenter;
import com.dorvivia.chuanglibao.mvp.view.CustomView;

/**
 * 全部客户
 */
public class CustomFragment extends BaseFragment
{
    private CustomView mView;
    private CustomPresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new CustomView(getContext());
        mPresenter = new CustomPresenter();
        // The context is set before setViewAndModel, the order BasePresenter expects.
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CustomModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Loads the first page once; later pages come from pulling the list.
        if (!isLoadData)
        {
            mView.loadData();
            // Returning true makes BaseFragment pass true next time, so showing the page again
            // does not reload until a new root view resets the flag.
            isLoadData = true;
        }
        return isLoadData;
    }
}
