/*
 * Statement page whose mode is an int passed in its arguments. getInstance stores the mode under
 * "Type", and initPresenters wires the view, presenter and model together. getRootView builds the
 * view and hands it the mode, and loadData triggers the view's first fetch once. The host can
 * switch the view to mode 2 and read back its date and amount.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.BillFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.BillFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.BillFragmentView;

/**
 * 对账单页面
 */

public class BillFragment extends BaseFragment

{

    private BillFragmentPresenter mPresenter;
    private BillFragmentView mView;
    private int mType;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = mView.obtainRootView();
        initData();
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // A false input starts the view's fetch and returns true. A true input skips it, so a
        // caller that feeds the result back loads only once.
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
        mView = new BillFragmentView(getContext());
        mPresenter = new BillFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new BillFragmentModel());
    }

    private void initData()
    {
        // Needs the bundle set by getInstance; a missing key reads as 0.
        mType = getArguments().getInt("Type");
        mView.setData(mType);
    }

    public static BillFragment getInstance(int type)
    {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showView()
    {
        // Forces mode 2 regardless of the type given at creation.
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

}
