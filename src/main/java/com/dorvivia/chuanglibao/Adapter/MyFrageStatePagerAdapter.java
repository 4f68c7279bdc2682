package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments, one per list entry, in list order. Pages that are far from the current one
 * are destroyed and rebuilt from their saved state. The context is not needed.
 */
public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public MyFrageStatePagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
