/*
 * Shows member details as four tabbed pages, each a MemberDetailsFragment for one member type at
 * the level passed in. initData reads the "Level" and "title" extras from the launching Activity
 * and builds the fragments. It then wires them, with titles from the tab_member string array, into
 * a CardAdapter and the TabLayout. The close icon finishes the Activity, and the constructor needs
 * the context to be a MemberDetailsActivity for its fragment manager.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.CardAdapter;
import com.dorvivia.chuanglibao.activity.MemberDetailsActivity;
import com.dorvivia.chuanglibao.fragment.MemberDetailsFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailsView extends BaseView implements View.OnClickListener {

    MemberDetailsFragment mFragment1;
    MemberDetailsFragment mFragment2;
    MemberDetailsFragment mFragment3;
    MemberDetailsFragment mFragment4;
    List<Fragment> mFragmentList = new ArrayList<>();
    private View mView;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LayoutInflater mInflater;
    private TextView mTitle;
    private ImageView mImg;
    MemberDetailsActivity mActivity;
    private int level;
    private String title;

    public MemberDetailsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        mActivity = (MemberDetailsActivity) context;
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_member_details"), null);
        // initView must come first, because initData writes to the title, pager and tab layout it
        // looks up.
        initView();
        initData();
        return mView;

    }

    private void initData() {
        // Level defaults to 0 when the extra is missing, and every page gets the same level.
        level = ((Activity) mContext).getIntent().getIntExtra("Level", 0);
        title = ((Activity) mContext).getIntent().getStringExtra("title");
        mTitle.setText(title);
        // 每个页面对应一种成员类型
        for (int i = 0; i < 4; i++) {
            // The loop gives the pages the type codes 0, 2, 1 and 3 in that order, so the second
            // page shows type 2 and the third type 1.
            if (i == 1) {
                mFragment2 = MemberDetailsFragment.getInstance(level, 2);
            } else if (i == 2) {
                mFragment3 = MemberDetailsFragment.getInstance(level, 1);
            } else if (i == 3) {
                mFragment4 = MemberDetailsFragment.getInstance(level, 3);
            } else if (i == 0) {
                mFragment1 = MemberDetailsFragment.getInstance(level, 0);
            }
        }
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);
        mFragmentList.add(mFragment4);

        // A limit of 4 keeps all four pages alive once they are built.
        mViewPager.setOffscreenPageLimit(4);
        String[] ints = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "tab_member"));
        CardAdapter adapter = new CardAdapter(mActivity.getSupportFragmentManager(), mFragmentList, ints);
        // setupWithViewPager takes the tab labels from the adapter, so the adapter has to be set
        // first.
        mViewPager.setAdapter(adapter);
        // 标签与页面联动
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView() {
        mTabLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tab_layout"));
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mTitle = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_title"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "iv_cancle"), this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // iv_cancle is the close icon registered in initView; tapping it ends the Activity.
        if (id == MResource.getIdByName(mContext, "id", "iv_cancle")) {
            ((Activity) mContext).finish();
        }
    }
}
