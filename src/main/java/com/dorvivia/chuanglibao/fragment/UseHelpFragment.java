/*
 * Help page whose mode comes from a "Type" argument. getRootView reads the mode and hands it to
 * the view before the root is built, and loadData asks the view to load once. initPresenters must
 * run first, since both methods use mView.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.UseHelpFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.UseHelpFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.UseHelpFragmentView;

/**
 * 使用帮助
 */

public class UseHelpFragment extends BaseFragment
{

    private UseHelpFragmentView mView;
    private int mType;
    private UseHelpFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        initData();
        View view = mView.obtainRootView();
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // A false input loads and reports true; a true input is returned as is.
        if (!isLoadData)
        {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }

    @Override
    protected void initPresenters()
    {
        mView = new UseHelpFragmentView(getContext());
        mPresenter = new UseHelpFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new UseHelpFragmentModel());
    }

    /**
     * The type is only stored here; it is read when the root view is created.
     */
    public static UseHelpFragment getInstance(int type)
    {
        UseHelpFragment fragment = new UseHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData()
    {
        // The explicit default 0 covers a bundle without "Type". getArguments() itself must be
        // non-null, so the fragment should be created through getInstance.
        mType = getArguments().getInt("Type",0);
        mView.setData(mType);
    }
}
