/*
 * A billing view that lists a merchant's transaction records for a date range in a paged
 * pull-to-refresh list, and lets the user pick start and end dates on year, month and day wheels
 * in a popup. obtainRootView inflates the layout, initView binds widgets and initData seeds
 * today's date and sends the first request. The presenter answers through getBilDetailsSucess,
 * with type 1 replacing and type 2 appending to mListUse. That list is shared with the adapter and
 * summed by getMoneyCount into MoreBillView. setPresenter must run before obtainRootView, because
 * initData and the refresh listeners call mPresenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.BillDetailsAdapter;
import com.dorvivia.chuanglibao.activity.JiaoYiDetailActivity;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.bean.MsgBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.BillFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.BillFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.PopWindowUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.wheelnew.CalendarTextAdapter;
import com.dorvivia.chuanglibao.weight.wheelnew.OnWheelChangedListener;
import com.dorvivia.chuanglibao.weight.wheelnew.OnWheelScrollListener;
import com.dorvivia.chuanglibao.weight.wheelnew.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * mInType picks the mode: 0 and 1 load preset ranges in loaData, and 2 shows the custom-range
 * controls in showView.
 */
public class BillFragmentView extends BaseView implements BillFragmentContract.View, View.OnClickListener {
    private View mView;
    private BillFragmentPresenter mPresenter;
    /**
     * Never assigned in this class, so every request passes this empty string unchanged as the
     * type filter.
     */
    private String mType = "";
    private int mInType;
    private PullToRefreshListView mListView;
    /**
     * One-based page index: set to 1 for each fresh query, raised by pull-up, and pulled back in
     * getBilDetailsSucess when it passes the last page.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    /**
     * Last page number as reported by the latest response, used to detect the end of paging.
     */
    private int mPageCount;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time-of-day text shown as the pull-to-refresh "last updated" label, refreshed on every pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private BillDetailsAdapter mAdapter;
    private String mMerchantNo = "";
    /**
     * The same list instance is handed to the adapter and mutated in place, and item clicks index
     * into it, so it must stay in step with the rows shown.
     */
    private ArrayList<MsgBean.TransRecordsBean> mListUse = new ArrayList<>();
    private String mStartDate;
    private String mEndDate;
    /**
     * Sum of transMoney over loaded records whose order state is "00000", rebuilt on every
     * response.
     */
    private double mMoney = 0.00;
    private TextView mEndTxt;
    private TextView mStartTxt;
    private RelativeLayout mBottomLayout;

    public void setPresenter(BillFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    public BillFragmentView(Context context) {
        super(context);
        // mContext comes from BaseView; obtainRootView uses this inflater.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // Layout and view ids are resolved by resource name at runtime, not through R constants.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_bill"), null);
        // initView must run first, because initData writes to the bound TextViews and list.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mEndTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "end_txt"));
        mStartTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "start_txt"));
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mBottomLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bottom_layout"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "start_time"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "end_time"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
    }

    private void initData() {
        // The system date is split on "-" into year, month and day, and both picker states start
        // at today. This lets confirming either picker without scrolling keep today.
        String nowTime = CommonUtils.getSystemTime();
        if (!TextUtils.isEmpty(nowTime)) {
            String[] split = nowTime.split("-");
            if (split != null && split.length >= 3) {
                mYearSure2 = split[0];
                mYearSure = mYearSure2;
                mMonthSure2 = split[1];
                mMonthSure = mMonthSure2;
                mDaySure2 = split[2];
                mDaySure = mDaySure2;
            }
        }
        if (!TextUtils.isEmpty(nowTime)) {
            mStartTxt.setText(nowTime);
            mEndTxt.setText(nowTime);
        }
        // The merchant number stays empty unless the global user, its merchant and the number are
        // all present, and an empty number suppresses the first request.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        if (NetUtil.isConnectionNet(mContext)) {
            if (!TextUtils.isEmpty(mMerchantNo)) {
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, "" + mPageSize, "" + mPage, 1);
            }
        } else {
            // Shown instead of requesting when there is no network connection.
            showToast("当前无网络连接");
        }
        // BOTH enables pull-down (reload page 1) and pull-up (next page).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 and uses result type 1, so the reply replaces the
                // list.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, "" + mPageSize, "" + mPage, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page with result type 2, so the reply is appended;
                // overshooting the last page is rolled back in getBilDetailsSucess.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, "" + mPageSize, "" + mPage, 2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position counts the header row that the pull-to-refresh list adds, so row i of
                // mListUse arrives as position i + 1.
                MsgBean.TransRecordsBean transRecordsBean = mListUse.get(position - 1);
                // The detail screen opens only when the merchant's name and phone are known, and
                // both are passed along with the record.
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                        !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber()) &&
                        !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName())) {
                    mContext.startActivity(new Intent(mContext, JiaoYiDetailActivity.class).putExtra("Trans", transRecordsBean)
                            .putExtra("name", WholeConfig.mUserInfo.getMerchant().getName()).putExtra("phone", WholeConfig.mUserInfo.getMerchant().getPhoneNumber()));
                }
            }
        });
    }

    /**
     * Mode 0 queries the seven days before today through today, and mode 1 the thirty days before.
     * Both restart at page 1. Mode 2 sends nothing here and waits for the query button.
     */
    public void loaData() {
        showView();
        if (mInType == 0) {
            mEndDate = CommonUtils.getSystemTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 7);
            inRequestData(1);
        } else if (mInType == 1) {
            mEndDate = CommonUtils.getSystemTime();
            mStartDate = CommonUtils.getDateBefore(mEndDate, 30);
            inRequestData(1);
        }
    }

    /**
     * Only stores the mode and toggles visibility; no request is made until loaData or the button.
     */
    public void setData(int inType) {
        mInType = inType;
        showView();
    }

    public String getDate() {
        // Joined with an em dash; it reads "null" on either side until a range has been set.
        return mStartDate + "—" + mEndDate;
    }

    public String getMoney() {
        // Formats to two decimals, e.g. 12.5 becomes "￥12.50".
        return "￥" + String.format("%.2f", mMoney);
    }

    public void showView() {
        if (mInType == 0 || mInType == 1) {
            // The null checks make this a no-op until initView has bound the widgets, so setData
            // can run before the root view exists.
            if (mBottomLayout != null && mListView != null) {
                mBottomLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        } else if (mInType == 2) {
            if (mBottomLayout != null && mListView != null) {
                mBottomLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getBilDetailsSucess(BillDetailsOutBean billDetailsOutBean, int type) {
        ArrayList<MsgBean.TransRecordsBean> list = null;
        if (billDetailsOutBean != null && billDetailsOutBean.getData() != null) {
            list = billDetailsOutBean.getData().getTransRecords();
            mPageCount = billDetailsOutBean.getData().getnPageCount();
            // With AppConfig.ISHIDE set, the records and page count are discarded, so the list
            // shows nothing and the total is zero.
            if (AppConfig.ISHIDE) {
                list = null;
                mPageCount = 0;
            }
        }
        // A fresh query clears the accumulated rows before the new page is added; a null or empty
        // page shows the no-data toast.
        if (type == 1) {
            mListUse.clear();
            if ((list != null && list.size() == 0) || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Reaching exactly the last page shows the bottom toast but still appends that page's
            // rows.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else {
                // Past the last page, e.g. mPageCount 3 and mPage 4: mPage goes back to 3, the
                // toast shows, and the method returns before appending or recounting. A count of 0
                // is treated as 1, so the next pull-up asks for page 2 and is rolled back again.
                if (mPage > mPageCount) {
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    mPage = mPageCount;
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                    return;
                }
            }
        }
        // The first response creates the adapter over mListUse itself. Later ones append to that
        // list and hand it back through setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BillDetailsAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null) {
                if (list.size() > 0) {
                    for (MsgBean.TransRecordsBean a : list) {
                        mListUse.add(a);
                    }
                }
            }

            mAdapter.setData(mListUse);
        }
        // Recounted after every change to mListUse, so the total covers only the pages loaded so
        // far.
        getMoneyCount();
    }

    /**
     * Sums over the whole accumulated list. E.g. records of 10.00 with state "00000" and 5.00 with
     * another state give 10.00.
     */
    private void getMoneyCount() {
        mMoney = 0.00;
        if (mListUse != null && mListUse.size() > 0) {
            for (MsgBean.TransRecordsBean a : mListUse) {
                if (a.getOrderState().equals("00000")) {
                    mMoney += a.getTransMoney();
                }
            }
        }
        // The range and the formatted total are pushed to the MoreBillView singleton; ISHIDE
        // forces the total text to "￥0.00".
        if (AppConfig.ISHIDE) {

            MoreBillView.getInstance().setData(mStartDate + "—" + mEndDate, "￥0.00");
        } else {
            MoreBillView.getInstance().setData(mStartDate + "—" + mEndDate, "￥" + String.format("%.2f", mMoney));
        }
    }

    /**
     * time is both the page reset flag and the result type the presenter returns: 1 restarts at
     * page 1 and replaces, and other values keep mPage and append.
     */
    private void inRequestData(int time) {
        if (time == 1) {
            mPage = 1;
        }
        mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, "" + mPageSize, "" + mPage, time);
    }

    /**
     * Each adapter is replaced whenever its wheel is rebuilt; the scroll listeners read these
     * fields, so they always use the latest adapter.
     */
    private CalendarTextAdapter mWhellAdapter;
    private CalendarTextAdapter mDayAdapter;
    private CalendarTextAdapter mMonthAdapter;
    /**
     * Text sizes that CommonUtils.setTextviewSize applies to the wheel entries.
     */
    final int mMaxTextSize = 24;
    final int mMinTextSize = 14;
    private PopupWindow mTimePop;
    private LayoutInflater mInflater;
    /**
     * Picker state for the start date (type 1), as zero-padded year, month and day strings; the
     * fields ending in 2 hold the end date (type 2).
     */
    private String mYearSure = "";
    private String mMonthSure = "";
    private String mDaySure = "";
    private String mYearSure2 = "";
    private String mMonthSure2 = "";
    private String mDaySure2 = "";

    /**
     * Builds a new popup on every open. type 1 edits the start label and its state, and type 2 the
     * end label. Cancel leaves the label untouched, and sure writes the state joined with "-" into
     * the label. Labels become query dates only when the query button is pressed.
     */
    private void time(final int type) {
        View mPriceView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "pop_time"), null);
        ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "cancle"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePop.dismiss();
            }
        });
        ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "sure"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    mStartTxt.setText(mYearSure + "-" + mMonthSure + "-" + mDaySure);
                } else if (type == 2) {
                    mEndTxt.setText(mYearSure2 + "-" + mMonthSure2 + "-" + mDaySure2);
                }
                mTimePop.dismiss();
            }
        });
        WheelView mYearWeel = ViewHelper.findView(mPriceView, MResource.getIdByName(mContext, "id", "weel1"));
        WheelView mMonthWeel = ViewHelper.findView(mPriceView, MResource.getIdByName(mContext, "id", "weel2"));
        WheelView mDayWeel = ViewHelper.findView(mPriceView, MResource.getIdByName(mContext, "id", "weel3"));
        // The wheels open on the date already shown in the label, whose parts also seed the state;
        // a label without three "-" parts leaves the state as it was.
        String start = "";
        if (type == 1) {
            start = mStartTxt.getText().toString().trim();
        } else if (type == 2) {
            start = mEndTxt.getText().toString().trim();
        }
        String year = "";
        String month = "";
        String day = "";
        if (!TextUtils.isEmpty(start)) {
            String[] split = start.split("-");
            if (split != null && split.length >= 3) {
                year = split[0];
                month = split[1];
                day = split[2];
                if (type == 1) {
                    mYearSure = year;
                    mMonthSure = month;
                    mDaySure = day;
                } else if (type == 2) {
                    mYearSure2 = year;
                    mMonthSure2 = month;
                    mDaySure2 = day;
                }
            }
        }
        // 年
        year(mYearWeel, mDayWeel, year, type);
        month(mMonthWeel, mDayWeel, month, type);
        // The day wheel is sized to the number of days that CommonUtils gives for the label's year
        // and month.
        int dayByYearMonth = CommonUtils.getDayByYearMonth(year, month);
        day(mDayWeel, day, dayByYearMonth, type);
        // mTimePop is assigned only after the listeners are set, but they read it only when
        // clicked, after the popup is shown.
        mTimePop = PopWindowUtil.showPopWindow(mPriceView, mView);
    }


    /**
     * 日
     */
    private void day(WheelView mDayWeel, String defaultStr, int days, final int type) {
        // Entries run "01日" up to the day count; zero padding keeps the number in the first two
        // characters, which the code cuts out with substring(0, 2).
        int start = 1;
        int end = days;
        ArrayList<String> dayList = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                dayList.add("0" + i + "日");
            } else {
                dayList.add(i + "日");
            }
        }
        int currentItem = 0;
        // The stored day must be two-digit to match, e.g. "05" matches "05日" but "5" does not.
        if (!TextUtils.isEmpty(defaultStr)) {
            String s = defaultStr + "日";
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).equals(s)) {
                    currentItem = i;
                }
            }
        }
        // When the stored day is missing from the new list, e.g. "31" after switching to a 30-day
        // month, the wheel falls to index 0 and the state resets to "01". An actual "01" lands
        // here too and is rewritten unchanged.
        if (currentItem == 0 && !dayList.isEmpty()) {
            if (type == 1) {
                mDaySure = dayList.get(0).substring(0, 2);
            } else if (type == 2) {
                mDaySure2 = dayList.get(0).substring(0, 2);
            }
        }
        mDayAdapter = new CalendarTextAdapter(mContext, dayList, currentItem, mMaxTextSize, mMinTextSize);
        mDayWeel.setVisibleItems(3);
        mDayWeel.setViewAdapter(mDayAdapter);
        mDayWeel.setCurrentItem(currentItem);
        mDayWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mDayWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // The state is updated only when scrolling stops, from the entry now centered.
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mDayAdapter, mMaxTextSize, mMinTextSize);
                if (!TextUtils.isEmpty(currentText)) {
                    if (currentText.length() > 1) {
                        if (type == 1) {
                            mDaySure = currentText.substring(0, 2);
                        } else if (type == 2) {
                            mDaySure2 = currentText.substring(0, 2);
                        }
                    }
                }
            }
        });
    }


    /**
     * 月
     */
    private void month(WheelView mMonthWeel, final WheelView mDayWeel, String defaultStr, final int type) {
        int start = 1;
        int end = 12;
        // Twelve fixed entries, "01月" to "12月", zero-padded so that substring(0, 2) yields the
        // month digits.
        ArrayList<String> monthList = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                monthList.add("0" + i + "月");
            } else {
                monthList.add(i + "月");
            }
        }
        int currentItem = 0;
        if (!TextUtils.isEmpty(defaultStr)) {
            String s = defaultStr + "月";
            for (int i = 0; i < monthList.size(); i++) {
                if (monthList.get(i).equals(s)) {
                    currentItem = i;
                }
            }
        }
        mMonthAdapter = new CalendarTextAdapter(mContext, monthList, currentItem, mMaxTextSize, mMinTextSize);
        mMonthWeel.setVisibleItems(3);
        mMonthWeel.setViewAdapter(mMonthAdapter);
        mMonthWeel.setCurrentItem(currentItem);
        mMonthWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mMonthWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mMonthAdapter, mMaxTextSize, mMinTextSize);
                if (!TextUtils.isEmpty(currentText)) {
                    if (currentText.length() > 1) {
                        if (type == 1) {
                            mMonthSure = currentText.substring(0, 2);
                        } else if (type == 2) {
                            mMonthSure2 = currentText.substring(0, 2);
                        }
                    }
                }
                // A new month can change the number of days, so the day wheel is rebuilt, keeping
                // the stored day when it still exists.
                String strDefault = "";
                int days = 0;
                if (type == 1) {
                    strDefault = mDaySure;
                    days = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                } else if (type == 2) {
                    strDefault = mDaySure2;
                    days = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                }
                day(mDayWeel, strDefault, days, type);
            }
        });
    }

    /**
     * 年
     */
    private void year(WheelView mYearWeel, final WheelView mDayWeel, String defaultStr, final int type) {
        // If the current year parses as N, the entries run from N - 100 to N, 101 in all; a year
        // of 100 or below gives a single entry.
        int start = 0;
        int end = 0;
        String systemTime = CommonUtils.getSystemTime();
        if (!TextUtils.isEmpty(systemTime)) {
            String[] split = systemTime.split("-");
            if (split != null && split.length >= 3) {
                String year = split[0];
                if (!TextUtils.isEmpty(year)) {
                    end = Integer.parseInt(year);
                    if (end > 100) {
                        start = end - 100;
                    } else {
                        start = end;
                    }
                }
            }
        }
        ArrayList<String> mPriceList = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            mPriceList.add(i + "年");
        }
        int currentItem = 0;
        // When the stored year is not among the entries, the wheel shows the first entry while the
        // state keeps the label's year.
        if (!TextUtils.isEmpty(defaultStr)) {
            String s = defaultStr + "年";
            for (int i = 0; i < mPriceList.size(); i++) {
                if (mPriceList.get(i).equals(s)) {
                    currentItem = i;
                }
            }
        }
        mWhellAdapter = new CalendarTextAdapter(mContext, mPriceList, currentItem, mMaxTextSize, mMinTextSize);
        mYearWeel.setVisibleItems(3);
        mYearWeel.setViewAdapter(mWhellAdapter);
        mYearWeel.setCurrentItem(currentItem);
        mYearWeel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
        mYearWeel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                String currentText = (String) mWhellAdapter.getItemText(wheel.getCurrentItem());
                CommonUtils.setTextviewSize(currentText, mWhellAdapter, mMaxTextSize, mMinTextSize);
                if (!TextUtils.isEmpty(currentText)) {
                    // Only text longer than four characters, i.e. four digits plus the suffix,
                    // updates the year state.
                    if (currentText.length() > 4) {
                        if (type == 1) {
                            mYearSure = currentText.substring(0, 4);
                        } else if (type == 2) {
                            mYearSure2 = currentText.substring(0, 4);
                        }
                    }
                }
                // A year change can alter February's length, so the day wheel is rebuilt for the
                // stored year and month.
                String strDefault = "";
                int days = 0;
                if (type == 1) {
                    strDefault = mDaySure;
                    days = CommonUtils.getDayByYearMonth(mYearSure, mMonthSure);
                } else if (type == 2) {
                    strDefault = mDaySure2;
                    days = CommonUtils.getDayByYearMonth(mYearSure2, mMonthSure2);
                }
                day(mDayWeel, strDefault, days, type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with the values looked up by name, matching the registrations in
        // initView.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "start_time")) {
            time(1);
        } else if (id == MResource.getIdByName(mContext, "id", "end_time")) {
            time(2);
        } else if (id == MResource.getIdByName(mContext, "id", "btn")) {
            // The query button switches to the list, takes both labels as the new range, and
            // restarts at page 1.
            mListView.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
            mStartDate = mStartTxt.getText().toString().trim();
            mEndDate = mEndTxt.getText().toString().trim();
            inRequestData(1);
        }
    }
}
