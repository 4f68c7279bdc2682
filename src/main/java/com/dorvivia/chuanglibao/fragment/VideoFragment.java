/*
 * Help-video page whose mode arrives as a "Type" argument. getRootView applies the mode to the
 * view before taking its root, and loadData never loads.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.VideoFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.VideoFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.VideoFragmentView;

/**
 * 帮助视频
 */

public class VideoFragment extends BaseFragment
{

    /**
     * Package-private, unlike the private mType, so classes in this package can reach the view.
     */
    VideoFragmentView mView;
    VideoFragmentPresenter mPresenter;
    private int mType;

    @Override
    public View getRootView(LayoutInflater inflater,
                            @Nullable ViewGroup container,
                            @Nullable Bundle savedInstanceState)
    {
        // initData runs before obtainRootView, so the first request already carries the type.
        initData();
        View view = mView.obtainRootView();
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Always false, so no one-time load happens here.
        return false;
    }

    @Override
    protected void initPresenters()
    {

        mView = new VideoFragmentView(getContext());
        mPresenter = new VideoFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new VideoFragmentModel());

    }

    private void initData()
    {
        // Requires the bundle from getInstance; a missing key yields 0.
        mType = getArguments().getInt("Type");
        mView.setData(mType);
    }

    /**
     * Stores the type in a new bundle; the fragment reads it back in getRootView.
     */
    public static VideoFragment getInstance(int type)
    {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
