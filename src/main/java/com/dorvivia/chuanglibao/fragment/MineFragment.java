/*
 * Wires the mine page and relays the fragment's callbacks to MineView: activity results,
 * permission results and destruction all go to the current view, because the view starts camera,
 * gallery and phone requests with this fragment as host and registers a receiver when created.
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
import com.dorvivia.chuanglibao.mvp.model.MineModel;
import com.dorvivia.chuanglibao.mvp.presenter.MinePresenter;
import com.dorvivia.chuanglibao.mvp.view.MineView;

/**
 * 我的
 */
public class MineFragment extends BaseFragment
{
    private MineView mView;
    private MinePresenter mPresenter;

    @Override
    protected void initPresenters()
    {
        mView = new MineView(getContext());
        mPresenter = new MinePresenter();
        mPresenter.setContext(getContext());
        // The view starts camera, gallery and phone requests through this fragment.
        mView.setPresenter(mPresenter, this);
        mPresenter.setViewAndModel(mView, new MineModel());
        // Registers the "UserInfo" receiver; paired with mView.onDestroy in onDestroy.
        mView.onCreate();
    }

    @Override
    public void onDestroy()
    {
        // Only the view built by the latest initPresenters is told to unregister.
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
        // Every result goes on to the view whatever its code, so the view must match requestCode
        // itself; here super runs first.
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The reverse order of onActivityResult: the view sees the permission result before the
        // base implementation.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
