/*
 * Wires the hidden-mode mine page like the normal one, but guards against a second receiver:
 * initPresenters runs on every new root view, so it first destroys any view left from an earlier
 * root. Activity results, permission results and destruction are passed to the current view.
 */
package com.dorvivia.chuanglibao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.MineFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.MineFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.MineFragmentView;

/**
 * 我的(隐藏模式)
 */
public class MineHideFragment extends BaseFragment
{
    private MineFragmentView mView;
    private MineFragmentPresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        // Without this, the old view would keep its receiver registered while the new one
        // registers another; mView is null only on the first call.
        if (mView != null)
        {
            mView.onDestroy();
        }
        mView = new MineFragmentView(getContext());
        mPresenter = new MineFragmentPresenter();
        mPresenter.setContext(getContext());
        // The view starts camera and gallery requests through this fragment.
        mView.setPresenter(mPresenter, this);
        mPresenter.setViewAndModel(mView, new MineFragmentModel());
        // Registers the "UserInfo" receiver; paired with mView.onDestroy in onDestroy.
        mView.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // Pairs with the onCreate in initPresenters, unregistering the current view's receiver.
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Everything is loaded when the root view is built.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is forwarded whatever its code, super first; the view filters by
        // requestCode.
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Here the view goes first, then the base implementation.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
