package com.dorvivia.chuanglibao.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * Fragment基类，数据在页面显示给用户时才加载(懒加载)
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Title-bar view found by setTitle inside the fragment's root.
     */
    protected TextView mRightTitle;

    private View mRootView;
    /**
     * What loadData returned last time; it is passed back in on the next call.
     */
    private boolean mIsLoadData = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view object is created in initPresenters, so it runs before getRootView. A new root
        // has no data yet, so the flag starts again from false.
        initPresenters();
        mRootView = getRootView(inflater, container, savedInstanceState);
        mIsLoadData = false;
        if (getUserVisibleHint()) {
            mIsLoadData = loadData(mIsLoadData);
        }
        return mRootView;
    }

    /**
     * A pager calls this when the page is shown; before the root exists onCreateView does the
     * loading instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRootView != null) {
            mIsLoadData = loadData(mIsLoadData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * @param isLoadData what this method returned last time (false at first)
     * @return the value passed in next time
     */
    public abstract boolean loadData(boolean isLoadData);

    /**
     * 创建View、Presenter和Model
     */
    protected abstract void initPresenters();

    /**
     * 设置标题栏; the bar is looked up inside root. The back view finishes the activity.
     */
    public void setTitle(View root, String title, String rightTitle, boolean showReturn) {
        TextView titleView = ViewHelper.findView(root, MResource.getIdByName(root.getContext(), "id", "bar_title"));
        mRightTitle = ViewHelper.findView(root, MResource.getIdByName(root.getContext(), "id", "bar_right_title"));
        View returnView = ViewHelper.findView(root, MResource.getIdByName(root.getContext(), "id", "bar_return"));
        if (titleView != null) {
            titleView.setText(title);
        }
        if (mRightTitle != null) {
            mRightTitle.setText(rightTitle);
        }
        if (returnView != null) {
            if (showReturn) {
                returnView.setVisibility(View.VISIBLE);
                returnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            } else {
                returnView.setVisibility(View.GONE);
            }
        }
    }
}
