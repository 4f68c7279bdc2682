/*
 * Shows the about-us page. initPresenters builds the view, and getRootView takes its root and sets
 * the title with empty right-side text.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.view.AboutUsView;

/**
 * 关于我们
 */

public class AboutUsFragmernt extends BaseFragment {


    private AboutUsView mView;
    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = mView.obtainRootView();
        setTitle(view,"关于我们","",false);
        return view;
    }

    @Override
    public boolean loadData(boolean isLoadData) {

        // Fetches nothing and returns false whatever it is passed.
        return false;
    }

    @Override
    protected void initPresenters() {
        mView = new AboutUsView(getContext());
    }
}
