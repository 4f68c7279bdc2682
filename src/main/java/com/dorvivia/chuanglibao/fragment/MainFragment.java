/*
 * Wires the home page of the normal mode from MainFragmentView, MainFragmentPresenter and
 * MainFragmentModel, and titles it with no right text and a hidden back view.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.MainFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.MainFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.MainFragmentView;

/**
 * 首页
 */
public class MainFragment extends BaseFragment
{
    private MainFragmentView mView;
    private MainFragmentPresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new MainFragmentView(getContext());
        mPresenter = new MainFragmentPresenter();
        mPresenter.setContext(getContext());
        // Must precede obtainRootView in getRootView, since the view's initData calls the
        // presenter while the root is built; BaseFragment runs initPresenters first.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MainFragmentModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = mView.obtainRootView();
        // The title bar is looked up inside the inflated root, so this runs after obtainRootView.
        setTitle(view, "首页", "", false);
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Everything is loaded when the root view is built.
        return false;
    }
}
