/*
 * Wires the customer-manager page and caches the config that setData delivers, which can come
 * before or after the view exists. The fields keep the latest values, initPresenters replays them
 * into each new view, and later setData calls also reach the current view. loadData runs the
 * view's load once per root view.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.ManagerFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.ManagerFragmentView;

/**
 * 客户经理
 */
public class ManagerFragment extends BaseFragment
{
    private ManagerFragmentView mView;
    private ManagerFragmentPresenter mPresenter;
    /**
     * Both stay null until setData runs; initPresenters then hands nulls to the view.
     */
    private ManagerOutBean mBean;
    private String mMessage;

    @Override
    protected void initPresenters()
    {
        mView = new ManagerFragmentView(getContext());
        mPresenter = new ManagerFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ManagerFragmentModel());
        // Data that ManagerView delivered before this page was created.
        mView.setData(mBean, mMessage);
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Logs in to the manager service once.
        if (!isLoadData)
        {
            mView.loadData();
            isLoadData = true;
        }
        return isLoadData;
    }

    /**
     * Called by ManagerView with the level-1 (manager) config of TransType 1106; it may arrive
     * before the page is created.
     */
    public void setData(ManagerOutBean bean, String sMessage)
    {
        mBean = bean;
        mMessage = sMessage;
        // mView is null before the first initPresenters, so the values are only stored and are
        // replayed when the view is built.
        if (mView != null)
        {
            mView.setData(bean, sMessage);
        }
    }
}
