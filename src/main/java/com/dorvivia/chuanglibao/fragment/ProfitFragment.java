/*
 * Profit-detail page whose mode comes from a "Type" argument. getRootView builds the root view and
 * then passes the mode to it, and loadData triggers the view's fetch once. showView switches to
 * mode 2, and getDate and getMoney read the values the view currently holds.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.ProfitDetailModel;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitDetailPresenter;
import com.dorvivia.chuanglibao.mvp.view.ProfitFragmentView;

/**
 * 利润明细
 */

public class ProfitFragment extends BaseFragment
{

    private ProfitFragmentView mView;
    private ProfitDetailPresenter mPresenter;
    private int mType;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = mView.obtainRootView();
        // Runs after obtainRootView, so the root already exists when setData runs.
        initData();
        return view;

    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // A false input loads and returns true; a true input is returned unchanged.
        if (!isLoadData)
        {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;

    }

    public void showView()
    {
        // Fixed mode 2, independent of the creation type.
        mView.setData(2);
    }

    //返回指定日期
    public String getDate( )
    {
        return mView.getDate();
    }

    //返回指定金额
    public String getMoney( )
    {
        return mView.getMoney();
    }

    @Override
    protected void initPresenters()
    {
        mView = new ProfitFragmentView(getContext());
        mPresenter = new ProfitDetailPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ProfitDetailModel());
    }

    private void initData()
    {
        // Needs the arguments from getInstance; a missing key yields 0.
        mType = getArguments().getInt("Type");
        mView.setData(mType);
    }

    public static ProfitFragment getInstance(int type)
    {
        ProfitFragment fragment = new ProfitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


}
