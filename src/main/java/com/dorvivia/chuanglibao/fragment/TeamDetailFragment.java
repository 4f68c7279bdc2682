/*
 * One page of team members for a level and a certification state, built through getInstance, which
 * stores both in the arguments. getRootView reads them back into the view before building the
 * root, relying on BaseFragment having run initPresenters first. refresh reloads through the view,
 * and permission results go to the view as well.
 */
package com.dorvivia.chuanglibao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.chuanglibao.mvp.base.BaseFragment;
import com.dorvivia.chuanglibao.mvp.model.TeamDetailFragmentModel;
import com.dorvivia.chuanglibao.mvp.presenter.TeamDetailFragmentPresenter;
import com.dorvivia.chuanglibao.mvp.view.TeamDetailFragmentView;

/**
 * 团队成员(按认证状态分页)
 */
public class TeamDetailFragment extends BaseFragment
{
    private TeamDetailFragmentView mView;
    private TeamDetailFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Arguments reach the view before obtainRootView builds the root.
        Bundle bundle = getArguments();
        // Arguments are null unless getInstance or setArguments supplied them; a missing key reads
        // as 0.
        mView.setData(bundle.getInt("Level"), bundle.getInt("CheckState"), this);
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData)
    {
        // Loads only once; later loads come from pulling the list or from refresh.
        if (!isLoadData)
        {
            // Returning true afterwards stops reloads on later shows of the same root view.
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }

    @Override
    protected void initPresenters()
    {
        mView = new TeamDetailFragmentView(getContext());
        mPresenter = new TeamDetailFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TeamDetailFragmentModel());
    }

    /**
     * Reloads page 1 with the search filters of TeamDetailView.
     */
    public void refresh()
    {
        // mView exists only after initPresenters, so calling this before the fragment has built
        // its view fails.
        mView.refresh();
    }

    /**
     * The only shown way to set Level and CheckState; a fragment made with new alone has no
     * arguments.
     */
    public static TeamDetailFragment getInstance(int level, int checkState)
    {
        TeamDetailFragment fragment = new TeamDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Level", level);
        bundle.putInt("CheckState", checkState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The call-phone result goes to the view first, then to the base implementation.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
