/*
 * Builds the team-detail screen: four TeamDetailFragment pages in a ViewPager tied to a TabLayout,
 * all for the level passed in the starting Intent, plus a search popup. The search filters live in
 * public static fields that TeamDetailFragmentView reads when it builds each request, so a search
 * typed here applies to every page that loads afterwards. setData must be called before
 * obtainRootView, because the adapter needs the activity's fragment manager. setTitle must be
 * called before rightClick, because the popup is anchored on the title view.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.FragmentAdapter;
import com.dorvivia.chuanglibao.activity.TeamDetailActivity;
import com.dorvivia.chuanglibao.fragment.TeamDetailFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TeamDetailView extends BaseView {
    private View mView;
    private TabLayout mTab;
    private ViewPager mViewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TeamDetailFragment mFragment;
    LayoutInflater mInflater = LayoutInflater.from(mContext);
    private int mLevel;
    /**
     * Static search filters read by every page's requests; they keep their values between popups
     * until the next search overwrites them.
     */
    public static String search_merchant_by_phone = "";
    public static String search_merchant_by_name = "";
    /**
     * Index into the search_merchant_type string array, used both for the label shown and the
     * value sent.
     */
    public static int mearchType = 0;
    private TeamDetailActivity mActivity;
    private TextView start_search;
    private EditText queryorder_search_phone;
    private EditText queryorder_search_name;
    private TextView queryorder_search_comefrom;
    private PopupWindow pw;
    private TextView mTitle;

    public TeamDetailView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_team_detail"), null);
        initView();
        initData();
        return mView;
    }

    public void setData(TeamDetailActivity activity) {
        mActivity = activity;
    }

    public void setTitle(TextView title) {
        mTitle = title;
    }

    private void initView() {
        mTab = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tab_layout"));
        mViewPager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
    }

    private void initData() {
        String[] arrayTitle = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "tab_layout"));
        // Defaults to 0 when the Intent carries no Level extra.
        mLevel = ((Activity) mContext).getIntent().getIntExtra("Level", 0);
        // Maps tab position to check state as 0→0, 1→2, 2→1, 3→3, so the middle two tabs carry
        // swapped states; titles come from arrayTitle in page order.
        for (int i = 0; i < 4; i++) {
            if (i == 1) {
                mFragment = TeamDetailFragment.getInstance(mLevel, 1 + i);
            } else if (i == 2) {
                mFragment = TeamDetailFragment.getInstance(mLevel, i - 1);
            } else {
                mFragment = TeamDetailFragment.getInstance(mLevel, i);
            }
            mFragmentList.add(mFragment);
        }

        // A limit of 4 with four pages keeps every page retained while swiping between them.
        mViewPager.setOffscreenPageLimit(4);
        FragmentAdapter adapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), mFragmentList, arrayTitle);
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * Opens the search popup and dims the window to 0.7 alpha; the popup's dismiss listener
     * restores full alpha.
     */
    public void rightClick() {
        createPw();
        CommonUtils.backgroundAlpha(mActivity, 0.7f);
    }

    private void createPw() {
        View contentView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "pop_tem"), null);
        start_search = (TextView) contentView.findViewById(MResource.getIdByName(mContext, "id", "start_search"));
        queryorder_search_phone = (EditText) contentView.findViewById(MResource.getIdByName(mContext, "id", "queryorder_search_phone"));
        queryorder_search_name = (EditText) contentView.findViewById(MResource.getIdByName(mContext, "id", "queryorder_search_name"));
        queryorder_search_comefrom = (TextView) contentView.findViewById(MResource.getIdByName(mContext, "id", "queryorder_search_comefrom"));
        final String[] arrayType = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "search_merchant_type"));
        // Shows the type chosen last time, since mearchType is static and survives between popups.
        queryorder_search_comefrom.setText(arrayType[mearchType]);
        queryorder_search_comefrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle(null);
                alertDialog.setItems(MResource.getIdByName(mContext, "array", "search_merchant_type"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mearchType = which;
                        queryorder_search_comefrom.setText(arrayType[which]);
                    }
                }).show();
            }
        });
        // Sized from the screen with integer division: a 1080×1920 display gives 1080*6/7 = 925 by
        // 1920*5/12 = 800 pixels. The last argument makes it focusable so the EditTexts accept
        // input.
        pw = new PopupWindow(contentView, mContext.getResources().getDisplayMetrics().widthPixels * 6 / 7, mContext.getResources().getDisplayMetrics().heightPixels * 5 / 12, true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //关闭蒙板
                CommonUtils.backgroundAlpha(mActivity, 1f);
            }
        });
        start_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the typed filters into the static fields before refreshing, because the
                // refresh reads them while building its request.
                search_merchant_by_phone = queryorder_search_phone.getText().toString();
                search_merchant_by_name = queryorder_search_name.getText().toString();
                if (search_merchant_by_phone == null) {
                    search_merchant_by_phone = "";
                }
                if (search_merchant_by_name == null) {
                    search_merchant_by_name = "";
                }
                // Only the page currently shown is refreshed; the other pages pick up the new
                // filters on their next load.
                mFragment = (TeamDetailFragment) mFragmentList.get(mViewPager.getCurrentItem());
                TeamDetailFragment memberDetailsFragment = (TeamDetailFragment) mFragmentList.get(mViewPager.getCurrentItem());
                if (memberDetailsFragment != null) {
                    memberDetailsFragment.refresh();
                }
                pw.dismiss();
            }
        });
        // Centered in the window holding mTitle, which therefore has to be set via setTitle first.
        pw.showAtLocation(mTitle, Gravity.CENTER, 0, 0);
    }
}
