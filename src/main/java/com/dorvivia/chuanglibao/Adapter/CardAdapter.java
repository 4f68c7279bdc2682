/*
 * Fragment pages with tab titles, built exactly as FragmentAdapter builds them; it adds no
 * behaviour of its own.
 */
package com.dorvivia.chuanglibao.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Titled fragment pages; the same as FragmentAdapter.
 */
public class CardAdapter extends FragmentAdapter {

    public CardAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
