/*
 * Builds a screen of four tabs, each a VideoFragment created with an index from 0 to 3 and paired
 * in order with the titles in the "tab_video" string array. The context must be a VideoActivity,
 * because the constructor casts it and its support FragmentManager feeds the pager adapter.
 * obtainRootView inflates the layout, finds the tab bar and pager, then wires fragments, adapter
 * and tabs.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.Adapter.CardAdapter;
import com.dorvivia.chuanglibao.activity.VideoActivity;
import com.dorvivia.chuanglibao.fragment.VideoFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends BaseView {

    private VideoActivity mActivity;
    private TabLayout mTabLayout;
    private View mView;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList= new ArrayList<>();

    private VideoFragment mFragment1;
    private VideoFragment mFragment2;
    private VideoFragment mFragment3;
    private VideoFragment mFragment4;
    private LayoutInflater mInflater;


    public VideoView(Context context) {
        super(context);
        mInflater=LayoutInflater.from(context);
        // Fails with ClassCastException for any context that is not a VideoActivity.
        mActivity=(VideoActivity)context;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_video"), null);
        initView();
        initData();
        return mView;
    }

    private void initData(){
        // The loop gives fragment N the index N, so list order, fragment index and title order all
        // line up.
        for(int i=0;i<4;i++){
            if(i==0){
                mFragment1 = VideoFragment.getInstance(0);
            }else if(i==1){
                mFragment2 = VideoFragment.getInstance(1);
            }else if(i==2){
                mFragment3 = VideoFragment.getInstance(2);
            }else if(i==3){
                mFragment4 = VideoFragment.getInstance(3);
            }
        }

        //按顺序添加四个碎片
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);
        mFragmentList.add(mFragment4);

        // With four pages, a limit of 4 covers the other three, so no tab's fragment is torn down
        // when switching tabs.
        mViewPager.setOffscreenPageLimit(4);
        String[] titles=mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "tab_video"));
        CardAdapter adapter = new CardAdapter(mActivity.getSupportFragmentManager(), mFragmentList,titles);
        mViewPager.setAdapter(adapter);
        // Tabs are created from the pager adapter's pages, so this must run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView(){
        mTabLayout= ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "tab_layout"));
        mViewPager= ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "viewpager"));
    }
}
