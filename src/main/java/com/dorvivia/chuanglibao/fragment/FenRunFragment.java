/*
 * Profit-balance page with a right-side details entry. initPresenters pairs the view with the
 * commission presenter and model. getRootView keeps the root, sets the title and routes
 * right-title clicks to the view. loadData fetches once.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.YongjinModel;
import com.dorvivia.chuanglibao.mvp.presenter.YongjinPresenter;
import com.dorvivia.chuanglibao.mvp.view.FenRunFragmentView;

/**
 * 分润提现Fragment
 */

public class FenRunFragment extends BaseFragment
{

    private FenRunFragmentView mView;
    private YongjinPresenter mPresenter;
    /**
     * Set only in getRootView.
     */
    private View mMyView;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mMyView = mView.obtainRootView();
        setTitle(mMyView, "分润余额", "分润明细", false);
        // As in YongjinActivity: the right title opens the profit details.
        mRightTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mView.rightClick();
            }
        });
        return mMyView;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Starts the view's fetch only on a false input, then reports true.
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
        mView = new FenRunFragmentView(getContext());
        mPresenter = new YongjinPresenter();
        mPresenter.setContext(getContext());
        // The view gets the presenter, and the presenter then gets both view and model, so each
        // side can call the other.
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new YongjinModel());
    }
}
