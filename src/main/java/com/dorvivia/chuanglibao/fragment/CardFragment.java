/*
 * Card wallet page. getInstance stores a check state in the arguments, and getRootView passes it
 * to the view before taking the root view. Each onResume is forwarded to the view, and loadData
 * never loads. The host can toggle delete controls or call releaseCard, both through the view.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.CardModel;
import com.dorvivia.chuanglibao.mvp.presenter.CardPresenter;
import com.dorvivia.chuanglibao.mvp.view.CardView;

/**
 * 我的卡包
 */

public class CardFragment extends BaseFragment
{
    private CardView mView;
    private CardPresenter mPresenter;
    private int mCheckState;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Read on every getRootView call. This needs the bundle from getInstance; a missing key
        // gives 0.
        mCheckState = getArguments().getInt("CheckState");
        mView.setData(mCheckState);
        View view = mView.obtainRootView();
        return view;
    }

    public static CardFragment getInstance(int checkState)
    {
        CardFragment fragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CheckState",checkState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Always false, so no one-time load is triggered here.
        return false;
    }

    @Override
    protected void initPresenters()
    {
        mView = new CardView(getContext());
        mPresenter = new CardPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new CardModel());
    }

    public void showDelete(boolean isShow)
    {
        mView.showDelete(isShow);
    }

    public void releaseCard()
    {
        mView.releaseCard();
    }


}
