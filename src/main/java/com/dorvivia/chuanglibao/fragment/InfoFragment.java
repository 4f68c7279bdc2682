/*
 * Message-centre page. initPresenters links the view, presenter and model, getRootView sets a
 * title with no right text, and loadData asks the view to load on the first call only.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.InfoModel;
import com.dorvivia.chuanglibao.mvp.presenter.InfoPresenter;
import com.dorvivia.chuanglibao.mvp.view.InfoView;

/**
 * 消息中心
 */

public class InfoFragment extends BaseFragment
{

    private InfoView mView;
    private InfoPresenter mPreaenter;

    @Override
    protected void initPresenters()
    {
        mView = new InfoView(getContext());
        mPreaenter = new InfoPresenter();
        mPreaenter.setContext(getContext());
        mView.setmPresenter(mPreaenter);
        mPreaenter.setViewAndModel(mView, new InfoModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = mView.obtainRootView();
        setTitle(view, "消息中心", "", false);
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Example: false starts loaData and returns true; a later call with true does no load and
        // returns true.
        if (!isLoadData)
        {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }
}
