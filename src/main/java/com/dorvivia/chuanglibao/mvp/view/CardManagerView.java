/*
 * Builds a two-tab card management screen whose two CardFragment pages sit in a ViewPager with
 * swiping turned off, so the header tabs are the only way to switch pages. A tab click goes
 * through toThePart, which restyles both tabs, records mPosition and moves the pager. The bottom
 * button calls releaseCard on whichever fragment matches mPosition. rightClick flips mIsEdit and
 * pushes the new state to both fragments through showDelete. setData must be called with the
 * hosting activity before obtainRootView, because initData builds the pager adapter from that
 * activity's fragment manager.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.MyFrageStatePagerAdapter;
import com.dorvivia.chuanglibao.activity.CardManagerActivity;
import com.dorvivia.chuanglibao.fragment.CardFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.CardManagerContract;
import com.dorvivia.chuanglibao.mvp.presenter.CardManagerPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class CardManagerView extends BaseView implements CardManagerContract.View, View.OnClickListener {
    private CardManagerPresenter mPresenter;
    private View mView;
    private TextView mLeftPart;
    private TextView mRightPart;
    private NoScrollowViewPager mViewPager;
    private LayoutInflater mInflater;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TextView mRightTitle;
    private CardFragment mFragment1;
    private CardFragment mFragment2;
    private boolean mIsEdit;
    private CardManagerActivity mActivity;
    private Button mBtn;
    /**
     * One-based tab index: 1 is the left part and 2 is the right part, so the pager item is always
     * mPosition - 1.
     */
    private int mPosition = 1;

    public CardManagerView(Context con) {
        super(con);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(CardManagerPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Views are looked up by resource name through MResource instead of generated R constants,
        // here and throughout this class.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_card_manage"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLeftPart = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_part"));
        mRightPart = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right_part"));
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mRightTitle = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right_title"));
        mBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_part"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "right_part"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
    }
    public void setData(CardManagerActivity context) {
        this.mActivity = context;
    }
    private void initData() {
        // Starts in the true state, so the first rightClick flips it to false, shows the button
        // and hides deletion in both fragments.
        mIsEdit=true;
        // The loop builds exactly two pages: at i = 0 the left page is created with
        // getInstance(2), and at i = 1 the right page is created with getInstance(1).
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                mFragment1 = CardFragment.getInstance(2);
            } else {
                mFragment2 = CardFragment.getInstance(i);
            }
        }
        mViewPager.setNoScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is current.
        // That way rightClick and button presses can reach either one.
        mViewPager.setOffscreenPageLimit(2);
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        // List order fixes page order: mFragment1 is item 0 (left tab) and mFragment2 is item 1
        // (right tab); mActivity must already be set through setData.
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext,mFragmentList));
    }

    /**
     * Toggles edit mode and applies the same showDelete value to both fragments, so both pages
     * always share one mode; the bottom button is visible only while mIsEdit is false.
     */
    public void rightClick() {
        mIsEdit = !mIsEdit;
        if (mIsEdit) {
            mRightTitle.setText("编辑");
            mFragment1.showDelete(true);
            mFragment2.showDelete(true);
            mBtn.setVisibility(View.GONE);
        } else {
            mRightTitle.setText("完成");
            mFragment1.showDelete(false);
            mFragment2.showDelete(false);
            mBtn.setVisibility(View.VISIBLE);
        }
    }

    private void toThePart(int i) {
        if (i == 1) {
            mLeftPart.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_left_yes"));
            mLeftPart.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_white")));
            mRightPart.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_right_no"));
            mRightPart.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_9")));
        } else if (i == 2) {
            mLeftPart.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_left_no"));
            mLeftPart.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_9")));
            mRightPart.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_right_yes"));
            mRightPart.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_white")));
        }
        // Example: toThePart(2) paints the right tab as selected, stores mPosition = 2 and shows
        // pager item 1 (mFragment2).
        mPosition = i;
        mViewPager.setCurrentItem(i - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "left_part")) {
            // Clicking the tab that is already selected does nothing, which avoids restyling and
            // resetting the pager.
            if (mPosition!=1){
                toThePart(1);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "right_part")) {
            if (mPosition!=2){
                toThePart(2);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "btn")) {
            // Sends the release request only to the fragment on screen, chosen by the same
            // one-based mPosition.
            if(mPosition==1){
                mFragment1.releaseCard();
            }else if (mPosition==2){
                mFragment2.releaseCard();
            }

        }
    }
}
