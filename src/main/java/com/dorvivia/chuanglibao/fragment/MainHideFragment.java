/*
 * Wires the hidden-mode home page from MainFragmentView2, MainFragmentPresenter2 and
 * MainFragmentModel2, and hands the view this fragment so the view's permission request has a
 * host. loadData always returns false, so BaseFragment calls it again on each show, and each call
 * does nothing.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.MainFragmentModel2;
import com.dorvivia.chuanglibao.mvp.presenter.MainFragmentPresenter2;
import com.dorvivia.chuanglibao.mvp.view.MainFragmentView2;

/**
 * 首页(隐藏模式)
 */
public class MainHideFragment extends BaseFragment
{
    private MainFragmentView2 mView;
    private MainFragmentPresenter2 mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new MainFragmentView2(getContext());
        mPresenter = new MainFragmentPresenter2();
        // The context goes in before setViewAndModel, the order BasePresenter expects.
        mPresenter.setContext(getContext());
        // The view keeps this fragment for the phone-permission request.
        mView.setmPresenter(mPresenter, this);
        mPresenter.setViewAndModel(mView, new MainFragmentModel2());
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Everything is loaded when the root view is built.
        return false;
    }

    /**
     * Without this override the view would never see the result of the request it made through
     * this fragment; every result is forwarded, whatever its code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the view first, then to the base implementation.
        mView.call(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
