/*
 * Share page. initPresenters links the share view, presenter and model, and getRootView sets the
 * title with empty right text and returns the view's root.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.ShareModel;
import com.dorvivia.chuanglibao.mvp.presenter.SharePresenter;
import com.dorvivia.chuanglibao.mvp.view.ShareView;

/**
 * 我要分享
 */

public class ShareFragment extends BaseFragment
{
    private ShareView mView;
    private SharePresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new ShareView(getContext());
        mPresenter = new SharePresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ShareModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
       // The root comes from the view built in initPresenters, which must have run first.
       View view = mView.obtainRootView();
        setTitle(view,"我要分享","",false);
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Returns false whatever it is given.
        return false;
    }
}
