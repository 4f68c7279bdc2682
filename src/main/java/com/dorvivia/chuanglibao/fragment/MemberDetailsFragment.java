/*
 * Member-detail list set up by a level and a check state, both passed through the getInstance
 * arguments. getRootView first hands both ints to the view, then builds its root and gives the
 * view this fragment. loadData fetches once. Runtime-permission results are forwarded to the
 * view's call method before the base class handles them.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.MemberFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.MemberFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.MemberFragmentView;

/**
 * 会员明细
 */

public class MemberDetailsFragment extends BaseFragment
{

    private MemberFragmentView mView;
    private MemberFragmentPresenter mPresenter;
    private int mLevel;
    private int mCheckState;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        initData();
        View view = mView.obtainRootView();
        // Runs after obtainRootView, so the view already has its root when it receives the
        // fragment.
        mView.setData1(this);
        return view;
    }

    private void initData()
    {
        Bundle bundle = getArguments();
        // Both keys come from getInstance. getArguments() must be non-null, and a missing key
        // reads as 0.
        mLevel = bundle.getInt("Level");
        mCheckState = bundle.getInt("CheckState");
        mView.setData(mLevel, mCheckState);
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // One-shot load: only a false input triggers loaData.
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
        mView = new MemberFragmentView(getContext());
        mPresenter = new MemberFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new MemberFragmentModel());
    }

    public static MemberDetailsFragment getInstance(int level,int checkState)
    {
        MemberDetailsFragment fragment = new MemberDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Level",level);
        bundle.putInt("CheckState",checkState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The view sees the permission result before super does; requestCode tells which request
        // is being answered.
        mView.call(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
