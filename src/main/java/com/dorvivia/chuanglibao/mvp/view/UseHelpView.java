/*
 * Builds a tabbed help screen from four tab labels, a three-page pager of help fragments and a
 * thin indicator line that slides under the chosen tab. A tap on a tab goes through onClick, which
 * skips repeats of the current tab, to step. step moves the line with lineMove and switches the
 * pager page. The line's width and its x positions both come from dividing
 * WholeConfig.mScreenWidth into thirds, so initView and lineMove must use the same sizes. The
 * context passed in must be a UseHelpActivity, whose support fragment manager backs the pager.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.MyFrageStatePagerAdapter;
import com.dorvivia.chuanglibao.activity.UseHelpActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.UseHelpFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class UseHelpView extends BaseView implements View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;
    private UseHelpActivity mActivity;
    private TextView mTuiJian;
    private TextView mReMen;
    private TextView mKeCheng;
    private TextView mZhiBo;
    private NoScrollowViewPager mViewPager;
    private View mLine;
    /**
     * End x of the last line animation. The next animation starts here, so the line slides on from
     * where it stopped.
     */
    private int mOldWidth = 0;
    /**
     * Tab number last handled by onClick; repeated taps on that tab do nothing.
     */
    private int mOldSelect = 0;
    private List<Fragment> mFragmentList;

    public UseHelpView(Context context) {
        super(context);
        // The cast fails for any other context type. The activity is kept for its support fragment
        // manager.
        mActivity = (UseHelpActivity) context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_use_help"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mTuiJian = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tuijian"));
        mReMen = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "remen"));
        mKeCheng = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "kecheng"));
        mZhiBo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "zhibo"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "tuijian"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "remen"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "kecheng"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "zhibo"), this);
        // The line is one third of the screen minus 20dp wide and 2dp tall. On a 1080px screen at
        // density 3 that is 360 - 60 = 300px by 6px.
        int with = CommonUtils.dip2px(mContext, 20);
        int heith = CommonUtils.dip2px(mContext, 2);
        int lineWhith = WholeConfig.mScreenWidth / 3 - with;
        PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(lineWhith, heith);
        mLine.setLayoutParams(params);
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        // A limit of 4 is above the three pages, so no fragment is dropped when switching pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setNoScroll(true);
        // Each page's fragment is built with its own number, 1 to 3, in pager order.
        UseHelpFragment fragment1 = UseHelpFragment.getInstance(1);
        UseHelpFragment fragment2 = UseHelpFragment.getInstance(2);
        UseHelpFragment fragment3 = UseHelpFragment.getInstance(3);
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(
                mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        // Opens on the first visible tab. mOldSelect stays 0, so the first tap on any tab still runs
        // step.
        step(2);
    }

    /**
     * 根据选择的按钮 选项卡来切换对应的viewpage
     *
     * @param position
     */
    private void step(int position) {
        // Tab 1 (tuijian) is not shown: the visible tabs 2 to 4 sit in the thirds lineMove draws
        // and show pages 0 to 2. A position of 0 or less moves only the line.
        lineMove(position);
        if (position > 0) {
            mViewPager.setCurrentItem(position - 2);
        }
    }

    /**
     * 带水平划入效果
     */
    public void lineMove(int action) {
        // x centres the line inside a third. With a 360px third and a 300px line, x = 30 for
        // actions 1 and 2, 390 for action 3 and 750 for action 4.
        int width = WholeConfig.mScreenWidth / 3;
        int linewidth = width - CommonUtils.dip2px(mContext, 20);
        int x = (width - linewidth) / 2;
        Animation mLeftAnimation = null;
        if (action == 1) {
            mLeftAnimation = new TranslateAnimation(mOldWidth, x, 0, 0);
        } else if (action == 2) {
            mLeftAnimation = new TranslateAnimation(mOldWidth, x, 0, 0);
        } else if (action == 3) {
            x = x + width;
            mLeftAnimation = new TranslateAnimation(mOldWidth, x, 0, 0);
        } else if (action == 4) {
            x = x + width * 2;
            mLeftAnimation = new TranslateAnimation(mOldWidth, x, 0, 0);
        }
        // Saved so the next call animates from this end point.
        mOldWidth = x;
        // Fill-after keeps the line at its end position once the 300ms slide ends, rather than
        // letting it jump back.
        mLeftAnimation.setFillAfter(true);
        mLeftAnimation.setDuration(300);
        mLine.startAnimation(mLeftAnimation);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with ones looked up by name, the same way initView registered the
        // listeners.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "tuijian")) {
            if (mOldSelect != 1) {
                step(1);
                mOldSelect = 1;
            }
        } else if (id == MResource.getIdByName(mContext, "id", "remen")) {
            if (mOldSelect != 2) {
                step(2);
                mOldSelect = 2;
            }
        } else if (id == MResource.getIdByName(mContext, "id", "kecheng")) {
            if (mOldSelect != 3) {
                step(3);
                mOldSelect = 3;
            }
        } else if (id == MResource.getIdByName(mContext, "id", "zhibo")) {
            if (mOldSelect != 4) {
                step(4);
                mOldSelect = 4;
            }
        }
    }
}
