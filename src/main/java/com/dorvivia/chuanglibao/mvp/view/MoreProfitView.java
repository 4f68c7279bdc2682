/*
 * Drives a screen with three tabs over a pager of three ProfitFragment pages, under a header for a
 * date range and an amount. The constructor takes its activity by casting the context, so
 * obtainRootView can be called right after construction. obtainRootView inflates the layout, wires
 * the tab labels to onClick and fills the pager. Each click restyles the tabs, switches the page
 * and copies that page's date and amount into the header.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.MyFrageStatePagerAdapter;
import com.dorvivia.chuanglibao.activity.MoreProfitActivity;
import com.dorvivia.chuanglibao.fragment.ProfitFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoreProfitView extends BaseView implements View.OnClickListener {
    /**
     * This field is public as well as static, so outside code can overwrite it. Each constructor
     * call replaces it with the new instance.
     */
    public static MoreProfitView mFlag;
    private View mView;
    private LayoutInflater mInflater;
    private MoreProfitActivity mActivity;
    private TextView mWeek; //周报单
    private TextView mMonth; //月报单
    private TextView mMore; //更多选择
    private TextView mDate; //开始日期到截止日期
    private TextView mMoney; //显示收益为
    private NoScrollowViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ProfitFragment mFragment1;
    private ProfitFragment mFragment2;
    private ProfitFragment mFragment3;

    public MoreProfitView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        // The context must be a MoreProfitActivity, or this cast throws ClassCastException. The
        // stored activity later supplies the fragment manager in initData.
        mActivity = (MoreProfitActivity)context;
        mFlag = this;
    }

    public static MoreProfitView getInstance(){
        return mFlag;
    }

    @Override
    public View obtainRootView() {
        // The layout and ids are resolved by name through MResource. initView must run first so
        // that initData has mViewPager.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_more_profit"), null);
        initView();
        initData();
        return mView;
    }



    private void initView() {
        mDate = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "date_scope"));
        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "profit_money"));
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));

        mWeek= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_week"));
        mMonth= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_month"));
        mMore= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_more"));

        // onClick distinguishes the three labels by resolving these same names again.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "tv_week"), this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "tv_month"), this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext, "id", "tv_more"), this);
    }

    private void initData() {
        // Page changes come from setCurrentItem in onClick. A limit of 3 covers all three pages
        // from whichever one is current.
        mViewPager.setNoScroll(true);
        mViewPager.setOffscreenPageLimit(3);
        // The fourth pass, i == 3, matches no branch, so only fragments 0, 1 and 2 are created.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                mFragment1 = ProfitFragment.getInstance(0);
            } else if (i == 1) {
                mFragment2 = ProfitFragment.getInstance(1);
            } else if (i == 2) {
                mFragment3 = ProfitFragment.getInstance(2);
            }
        }

        // The insertion order becomes the pager positions used by onClick: week is 0, month is 1
        // and more is 2.
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        // The header is not filled here; it first changes on a tab click.
        mViewPager.setCurrentItem(0);
    }

    /**
     * A null or empty value, or one containing "null" anywhere, blanks its field. For example,
     * "null" gives empty text while "50.00" is shown unchanged.
     */
    public void setData(String date,String money){
        if (!TextUtils.isEmpty(date) && !date.contains("null")) {
            mDate.setText(date);
        } else {
            mDate.setText("");
        }
        if (!TextUtils.isEmpty(money) && !money.contains("null")){
            mMoney.setText(money);
        }else {
            mMoney.setText("");
        }
    }

    /**
     * Reads the fragment's current date and amount at click time and routes them through setData's
     * null filtering.
     */
    private void getAndSetData(ProfitFragment mfragment){
        String date = mfragment.getDate();
        String money = mfragment.getMoney();
        setData(date,money);

    }

    @Override
    public void onClick(View v) {
        // Names are resolved to ids on each click; a view matching none of the three is ignored.
        int id = v.getId();
        // The selected tab gets a white background and the black text color, while the others get
        // the tab color and a fixed hex text color.
        if (id == MResource.getIdByName(mContext, "id", "tv_week")) {
            mWeek.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_white"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mWeek.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_black")));
            mViewPager.setCurrentItem(0);
            // Runs after the page switch, so the header shows page 0's values.
            getAndSetData(mFragment1);
        } else if (id == MResource.getIdByName(mContext, "id", "tv_month")) {
            mWeek.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_white"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_black")));
            mViewPager.setCurrentItem(1);
            getAndSetData(mFragment2);
        } else if (id == MResource.getIdByName(mContext, "id", "tv_more")) {

            // showView runs only for the third tab, before any restyling or paging.
            mFragment3.showView();
            mWeek.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_white"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_black")));
            mViewPager.setCurrentItem(2);
            // Takes the header values from the third page.
            getAndSetData(mFragment3);
        }
    }
}
