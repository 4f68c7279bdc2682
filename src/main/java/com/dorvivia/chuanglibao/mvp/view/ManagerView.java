/*
 * Hosts two pages in a ViewPager, a manager page and a customer page, switched by tapping either
 * title or by swiping, with an underline that slides under the chosen title. initData starts a
 * presenter request for manager and agent info, so setPresenter has to be called before
 * obtainRootView. The reply, getManagerInfoSuccess, splits the list by level into a manager bean
 * and an agent bean. The manager bean goes to the first page, and rightClick uses the agent bean
 * to open the agent screen. mNowSelect tracks the shown page and mOldWidth the underline's last x.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.MyFrageStatePagerAdapter;
import com.dorvivia.chuanglibao.activity.ManagerActivity;
import com.dorvivia.chuanglibao.activity.ManagerOpenActivity;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.CustomFragment;
import com.dorvivia.chuanglibao.fragment.ManagerFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ManagerContract;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ManagerView extends BaseView implements ManagerContract.View, View.OnClickListener {

    private View mView;
    private TextView mTvManager;
    private TextView mTvCustom;
    private View mLine;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentLists;
    private ManagerFragment mFragment1;
    /**
     * X offset in pixels where the underline last came to rest; lineMove starts the next slide
     * from it.
     */
    private int mOldWidth;
    private int mNowSelect = 0; // 默认  0-> 经理  1-> 全部客户
    private ManagerActivity mActivity;
    private ManagerPresenter mPresenter;
    private ManagerOutBean mMangerBean, mAgentBean;//客户经理数据。  代理数据
    private List<ManagerOutBean> mList;

    public ManagerView(Context context) {
        super(context);
        // The context must be a ManagerActivity, since its fragment manager backs the pager
        // adapter.
        mActivity = ((ManagerActivity) context);
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_manager"), null);
        initView();
        initData();
        return mView;
    }


    public void setPresenter(ManagerPresenter presenter) {
        mPresenter = presenter;
    }

    //右上角去代理页面
    public void rightClick() {
        // mAgentBean stays null until getManagerInfoSuccess finds a level "2" entry; unlike the
        // manager page's open button, no message extra is sent.
        mContext.startActivity(new Intent(mContext, ManagerOpenActivity.class).putExtra("type", 2).putExtra("bean", mAgentBean));
    }

    private void initView() {
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mTvManager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_manager"));
        mTvCustom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_custom"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "tv_manager"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "tv_custom"), this);
    }

    private void initData() {
        mPresenter.getManagerInfo();//获取经理与代理信息
        mFragmentLists = new ArrayList<>();
        // A limit of 2 keeps both pages alive while switching between them.
        mViewPager.setOffscreenPageLimit(2);
        mFragment1 = new ManagerFragment();
        CustomFragment fragment2 = new CustomFragment();
        mFragmentLists.add(mFragment1);
        mFragmentLists.add(fragment2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentLists));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both end here, which keeps mNowSelect, the
                // underline and the title colours in step with the page.
                mNowSelect = position;
                lineMove(position);
                if (position == 0) {
                    mTvManager.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
                    mTvCustom.setTextColor(Color.parseColor("#333333"));
                } else if (position == 1) {
                    mTvCustom.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
                    mTvManager.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0, so toPartOne calls lineMove itself to put the underline in
        // place.
        toPartOne();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext, "id", "tv_manager")) {
            // Tapping the title of the page already shown does nothing.
            if (mNowSelect != 0) {
                toPartOne();
            }
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "tv_custom")) {
            if (mNowSelect != 1) {
                toPartTwo();
            }

        }
    }

    public void lineMove(int position) {
        // Each title takes half the screen, and the 84 dp line is centred in its half. E.g. with a
        // 1080 px screen and a 252 px line, page 0 ends at (540 - 252) / 2 = 144 and page 1 at 144
        // + 540 = 684.
        int width = WholeConfig.mScreenWidth / 2;
        int linewidth = CommonUtils.dip2px(mContext, 84);
        int endX;
        Animation translateAnimation = null;
        endX = (width - linewidth) / 2;
        if (position == 0) {
            translateAnimation = new TranslateAnimation(mOldWidth, endX, 0, 0);
        } else if (position == 1) {
            endX += width;
            translateAnimation = new TranslateAnimation(mOldWidth, endX, 0, 0);
        }
        // fillAfter keeps the line drawn at the end point after the 300 ms slide, since the
        // animation does not move the view's layout position; mOldWidth records that point as the
        // next start.
        mOldWidth = endX;
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        mLine.startAnimation(translateAnimation);
    }

    private void toPartOne() {
        // setCurrentItem to the page already shown reports no page change, so the underline is
        // moved here instead of in onPageSelected.
        if (mViewPager.getCurrentItem() == 0) {
            lineMove(0);
        }
        mViewPager.setCurrentItem(0);
        mNowSelect = 0;
        mTvManager.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
        mTvCustom.setTextColor(Color.parseColor("#333333"));
    }

    private void toPartTwo() {
        if (mViewPager.getCurrentItem() == 1) {
            lineMove(1);
        }
        mViewPager.setCurrentItem(1);
        mNowSelect = 1;
        mTvManager.setTextColor(Color.parseColor("#333333"));
        mTvCustom.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
    }

    @Override
    public void getManagerInfoSuccess(List<ManagerOutBean> list, String sMessage) {
        mList = list;
        if (mList != null && mList.size() > 0) {
            // Entries with level "1" become the manager bean and "2" the agent bean. Null entries
            // and other levels are skipped, and a later entry of the same level replaces an
            // earlier one.
            for (int i = 0; i < mList.size(); i++) {
                ManagerOutBean bean = mList.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getLevelValue())) {
                    if ("1".equals(bean.getLevelValue())) {
                        mMangerBean = bean;
                    } else if ("2".equals(bean.getLevelValue())) {
                        mAgentBean = bean;
                    }
                }
            }
        }
        // Only the manager bean and message reach the first page, and the agent bean stays here
        // for rightClick. With no level "1" entry in this reply, the bean from an earlier reply
        // (or null) is passed.
        if (mFragment1 != null) {
            mFragment1.setData(mMangerBean, sMessage);
        }
    }
}
