/*
 * Shows a profit detail list filtered by date range and merchant type. The host picks a display
 * type through setData and loaData: types 0 and 1 load the last 7 or 30 days at once, and type 2
 * shows a scroll view instead of the list. Start and end dates are picked on year, month and day
 * wheels in a popup, and a button applies them. Requests go through the ProfitDetailPresenter
 * given to setmPresenter, and replies arrive in getFenRunDetailSucess, which refreshes or appends
 * to mListUse and passes the range and total to MoreProfitView. mPage and mPageCount are shared
 * between the pull-to-refresh callbacks and that reply handler, and obtainRootView must run before
 * loaData or any click, since those use the views it inflates.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.MyAdapter;
import com.dorvivia.chuanglibao.Adapter.ProfitAdapter;
import com.dorvivia.chuanglibao.activity.ProfitItemDetailsActivity;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.bean.SelectBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ProfitDetailContract;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitDetailPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.PopWindowUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.wheelnew.CalendarTextAdapter;
import com.dorvivia.chuanglibao.weight.wheelnew.OnWheelChangedListener;
import com.dorvivia.chuanglibao.weight.wheelnew.OnWheelScrollListener;
import com.dorvivia.chuanglibao.weight.wheelnew.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfitFragmentView extends BaseView implements ProfitDetailContract.View, View.OnClickListener {

	/**
	 * Most recently constructed instance, set in the constructor and returned by getInstance; a
	 * later construction replaces it.
	 */
	public static ProfitFragmentView mFlag;
	private View mView;
	private PullToRefreshListView mListView;
	private ProfitDetailPresenter mPresenter;
	private LayoutInflater mInflater;
	/**
	 * Display type from setData: 0 and 1 show the list, 2 shows the scroll view instead, and other
	 * values leave visibility unchanged.
	 */
	private int mType;
	private ProfitAdapter mAdapter;
	private GridView mGridView;
	private MyAdapter mAdapter2;
	private List<SelectBean> mListUse2;
	/**
	 * Grouping flag from the latest reply; it is handed to ProfitAdapter, and list rows open a
	 * details screen only when it is 1.
	 */
	private int mGroupType;
	/**
	 * 1-based page to request; pull-down resets it to 1 and pull-up increments it before
	 * requesting.
	 */
	private int mPage = 1;
	/**
	 * Page total from the latest reply, compared against mPage when a next page arrives.
	 */
	private int mPageCount;
	private int pageSize = 30;
	private ScrollView mScrollView;
	private TextView mEndTxt;
	private TextView mStartTxt;
	private String mStartDate;
	private String mEndDate;
	/**
	 * Rows backing the list adapter; a fresh load clears it and a next-page load appends to it.
	 */
	private ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> mListUse = new ArrayList<>();
	private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
	/**
	 * HH:mm:ss stamp shown as the last refresh time, renewed on each pull.
	 */
	private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
	private PopupWindow mTimePop;
	/**
	 * Merchant type sent with each request, set from the grid: positions 0, 1 and 2 map to 0, 1
	 * and 3.
	 */
	private int mMerchantType = 0;
	/**
	 * Grid position currently selected, so a tap can clear the old selection.
	 */
	private int mPosition1 = 0;
	private int mStateType = 0;
	private CalendarTextAdapter mWhellAdapter;
	final int mMaxTextSize = 24;
	final int mMinTextSize = 14;
	/**
	 * Date parts for the start picker (type 1); the fields ending in 2 serve the end picker (type
	 * 2).
	 */
	private String mYearSure = "";
	private String mMonthSure = "";
	private String mDaySure = "";
	private String mYearSure2 = "";
	private String mMonthSure2 = "";
	private String mDaySure2 = "";
	private CalendarTextAdapter mDayAdapter;
	private CalendarTextAdapter mMonthAdapter;
	/**
	 * Total profit from the latest reply, formatted with two decimals for display.
	 */
	private double mMoney = 0.00d;

	public static ProfitFragmentView getInstance() {
		return mFlag;
	}

	public ProfitFragmentView(Context mContext) {
		super(mContext);
		mInflater = LayoutInflater.from(mContext);
		mFlag = this;
	}

	public void setData(int type) {
		mType = type;
		showView();
	}

	public void showView() {
		if (mType == 0 || mType == 1) {
			// Views stay null until obtainRootView has run, so the change is skipped then; loaData
			// calls this again once the views exist.
			if (mScrollView != null && mListView != null) {
				mScrollView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
		} else if (mType == 2) {
			if (mScrollView != null && mListView != null) {
				mScrollView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			}
		}
	}

	public void setmPresenter(ProfitDetailPresenter mPresenter) {
		this.mPresenter = mPresenter;
	}

	@Override
	public View obtainRootView() {
		// initView must find the views before initData fills them, so this order has to hold.
		mView = mInflater.inflate(
				MResource.getIdByName(mContext, "layout", "fragment_profit"), null);
		initView();
		initData();
		return mView;
	}

	private void initView() {
		mListView = ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "listView"));
		mGridView = ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "gridview"));
		mEndTxt = ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "end_txt"));
		mStartTxt = ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "start_txt"));
		mScrollView = ViewHelper.findView(mView,
				MResource.getIdByName(mContext, "id", "scroll"));
		ViewHelper.setOnClickListener(mView,
				MResource.getIdByName(mContext, "id", "btn"), this);
		ViewHelper.setOnClickListener(mView,
				MResource.getIdByName(mContext, "id", "start_time"), this);
		ViewHelper.setOnClickListener(mView,
				MResource.getIdByName(mContext, "id", "end_time"), this);
	}

	private void initData() {
		// The system time is split on '-' into at least year, month and day, and both pickers
		// begin at that date; if it does not split, the picker fields stay empty while the text
		// views still show the raw string.
		String nowTime = CommonUtils.getSystemTime();
		if (!TextUtils.isEmpty(nowTime)) {
			String[] split = nowTime.split("-");
			if (split != null && split.length >= 3) {
				mYearSure = split[0];
				mYearSure2 = split[0];
				mMonthSure = split[1];
				mMonthSure2 = split[1];
				mDaySure = split[2];
				mDaySure2 = split[2];
			}
		}
		if (!TextUtils.isEmpty(nowTime)) {
			mStartTxt.setText(nowTime);
			mEndTxt.setText(nowTime);
		}
		// BOTH enables pull-down, which reloads from page 1 with intype 1, and pull-up, which asks
		// for the next page with intype 2.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		CommonUtils.initListView(mListView, lastUpdateTime);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPage = 1;
						lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
						CommonUtils.initListView(mListView,lastUpdateTime);
						inRequestData(1);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// mPage is bumped before the request; if the server has fewer pages,
						// getFenRunDetailSucess winds it back.
						mPage++;
						lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
						CommonUtils.initListView(mListView,lastUpdateTime);
						inRequestData(2);
					}
				});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mGroupType == 1) {
					// The pull-to-refresh list counts its header as position 0, so each row in
					// mListUse sits one position lower.
					FenRunDeatilOutBean.Data.RecommendProfitViewBean beanData = mListUse.get(position - 1);
					// Only the first ten characters of the settle date are sent as the search
					// time.
					String searchTime = beanData.getSettleDate().substring(0, 10);
					Intent intent = new Intent(mContext, ProfitItemDetailsActivity.class);
					intent.putExtra("profitDetailSearchTime", searchTime);
					String MerchantNo = "";
					if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
							&& !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
						MerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
					}
					intent.putExtra("merchantNo", MerchantNo);
					intent.putExtra("merchantNoType", mMerchantType);
					intent.putExtra("StateType", mStateType);
					intent.putExtra("type", "K0");
					mContext.startActivity(intent);
				}
			}
		});
		initGrid2();
	}

	/**
	 * Type 0 requests the 7 days up to today and type 1 the 30 days, both as a fresh load; type 2
	 * makes no request here and leaves loading to the filter button.
	 */
	public void loaData() {
		showView();
		if (mType == 0) {
			mEndDate = CommonUtils.getSystemTime();
			mStartDate = CommonUtils.getDateBefore(mEndDate, 7);
			inRequestData(1);
		} else if (mType == 1) {
			mEndDate = CommonUtils.getSystemTime();
			mStartDate = CommonUtils.getDateBefore(mEndDate, 30);
			inRequestData(1);
		}
	}

	private void initGrid2() {
		String[] tab_jiaoyi_type = mContext.getResources().getStringArray(
				MResource.getIdByName(mContext, "array", "tab_jiaoyi_type"));
		mListUse2 = new ArrayList<>();
		for (String type : tab_jiaoyi_type) {
			SelectBean bean = new SelectBean();
			bean.setName(type);
			// Only the entry equal to 不限 starts selected, and mPosition1 begins at 0, the position
			// treated as selected first.
			if (type.equals("不限")) {
				bean.setSelect(true);
			} else {
				bean.setSelect(false);
			}
			mListUse2.add(bean);
		}
		mAdapter2 = new MyAdapter(mContext, mListUse2);
		mGridView.setAdapter(mAdapter2);
		mGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int position, long id) {
						// Each case selects the tapped entry, clears the previous one and resyncs
						// the adapter; tapping the entry already selected does nothing, and the
						// new type only takes effect on the next request.
						switch (position) {
						case 0:
							if (mPosition1 != 0) {
								mMerchantType = 0;
								mListUse2.get(0).setSelect(true);
								mListUse2.get(mPosition1).setSelect(false);
								mAdapter2.setData(mListUse2);
								mPosition1 = 0;
							}
							break;
						case 1:
							if (mPosition1 != 1) {
								mMerchantType = 1;
								mListUse2.get(1).setSelect(true);
								mListUse2.get(mPosition1).setSelect(false);
								mAdapter2.setData(mListUse2);
								mPosition1 = 1;
							}
							break;
						case 2:
							if (mPosition1 != 2) {
								mMerchantType = 3;
								mListUse2.get(2).setSelect(true);
								mListUse2.get(mPosition1).setSelect(false);
								mAdapter2.setData(mListUse2);
								mPosition1 = 2;
							}
							break;
						}
					}
				});
	}

	private void inRequestData(int intype) {
		// Page size is fixed at 30 rows per request.
		pageSize = 30;
		String MerchantNo = "";
		// An empty merchant number is sent when no user or merchant info is loaded.
		if (WholeConfig.mUserInfo != null &&
				WholeConfig.mUserInfo.getMerchant() != null
				&& !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
			MerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
		}
		// All values go as strings; intype is 1 for a fresh load and 2 for a next page, the same
		// values getFenRunDetailSucess branches on.
		mPresenter.getFenRunDetail(mListView, MerchantNo, mStateType + "",
				mStartDate, mEndDate, pageSize + "", mPage + "", mMerchantType + "", "", intype);
	}

	public String getDate() {
		// Same text as the range passed to MoreProfitView with each reply.
		return mStartDate + "—" + mEndDate;
	}

	public String getMoney() {
		return "￥" + String.format("%.2f", mMoney);
	}

	@Override
	public void getFenRunDetailSucess(FenRunDeatilOutBean bean, int inType) {
		// A null bean or data leaves the list null and keeps the previous page count, group type
		// and total.
		ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list = null;
		if (bean != null && bean.getData() != null) {
			list = bean.getData().getRecommendProfitView();
			mPageCount = bean.getData().getPageCount();
			mGroupType = bean.getData().getGroupType();
			mMoney = bean.getData().getTransProfit();
		}
		// Sent before the paging checks, so the summary updates even when the page is rejected
		// below.
		MoreProfitView.getInstance().setData(mStartDate + "—" + mEndDate, "￥" + String.format("%.2f", mMoney));
		if (inType == 1) {
			mListUse.clear();
			// True when the list is null or empty; mListUse is already cleared, so the list then
			// shows no rows.
			if (list != null && list.size() == 0 || list == null) {
				showToast(mContext.getResources().getString(
						MResource.getIdByName(mContext, "string", "nodata")));
			}
		} else if (inType == 2) {
			// Reaching the last page still appends its rows after the toast; past it, nothing is
			// appended and mPage is wound back. With mPageCount 3 a pull-up asks for page 4 and
			// the reply resets mPage to 3; with mPageCount 0 it resets to 1.
			if (mPage == mPageCount) {
				showToast(mContext.getResources().getString(
						MResource.getIdByName(mContext, "string", "isbottom")));
			} else if ( mPage > mPageCount) {
				if (mPageCount == 0) {
					mPageCount = 1;
				}
				mPage = mPageCount;
				showToast(mContext.getResources().getString(
						MResource.getIdByName(mContext, "string", "isbottom")));
				return;
			}
		}
		// The first reply builds the adapter over mListUse; later replies append to mListUse and
		// hand it back with the current group type, and since a fresh load cleared it above, the
		// old rows are replaced.
		if (mAdapter == null) {
			mListUse.clear();
			if (list != null && list.size() > 0) {
				mListUse.addAll(list);
			}
			mAdapter = new ProfitAdapter(mContext, mListUse, mGroupType);
			mListView.setAdapter(mAdapter);
		} else {
			if (list != null && list.size() > 0) {
				for (FenRunDeatilOutBean.Data.RecommendProfitViewBean item : list) {
					mListUse.add(item);
				}
			}
			mAdapter.setData(mListUse, mGroupType);
		}
	}

	/**
	 * Type 1 edits the start date and type 2 the end date. Each has its own
	 * mYearSure/mMonthSure/mDaySure set. The wheels and those fields start from the date shown in
	 * the text view, and a finished scroll updates the fields that the confirm button writes.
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
				// Confirm only updates the text view; the request dates are read from it when the
				// filter button is pressed.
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
		String start = "";
		if (type == 1) {
			start = mStartTxt.getText().toString().trim();
		} else if (type == 2) {
			start = mEndTxt.getText().toString().trim();
		}
		String year = "";
		String month = "";
		String day = "";
		// Text that does not split into three parts leaves year, month and day empty, so each
		// wheel falls back to its first item.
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
		year(mYearWeel, mDayWeel, year, type);
		month(mMonthWeel, mDayWeel, month, type);
		// The day wheel is sized from the month length CommonUtils reports for the parsed year and
		// month.
		int dayByYearMonth = CommonUtils.getDayByYearMonth(year, month);
		day(mDayWeel, day, dayByYearMonth, type);
		// Kept in mTimePop so the cancel and confirm handlers can dismiss it.
		mTimePop = PopWindowUtil.showPopWindow(mPriceView, mView);
	}

	/**
	 * Builds labels 01日 up to the given count and selects the one equal to defaultStr plus 日, so
	 * defaultStr must be two digits: 05 selects index 4, while 5 matches nothing and falls back to
	 * index 0.
	 */
	private void day(final WheelView dayWheel, String defaultStr, int days, final int type) {
		int start = 1;
		int end = days;
		ArrayList<String> dayList = new ArrayList<>();
		for (int i = start; i <= end; i++) {
			if (i < 10) {
				dayList.add("0" + i + "日");
			} else {
				dayList.add(i + "日");
			}
		}
		int currentItem = 0;//默认选中
		if (!TextUtils.isEmpty(defaultStr)) {
			String s = defaultStr + "日";
			for (int i = 0; i < dayList.size(); i++) {
				if (dayList.get(i).equals(s)) {
					currentItem = i;
				}
			}
		}
		// With a count of 0 the list is empty and the field keeps its value; otherwise the
		// selected label's first two characters become the day, so a fallback to index 0 sets it
		// to 01.
		if (currentItem < dayList.size()) {
			String selected = dayList.get(currentItem).substring(0, 2);
			if (type == 1) {
				mDaySure = selected;
			} else if (type == 2) {
				mDaySure2 = selected;
			}
		}
		mDayAdapter = new CalendarTextAdapter(mContext, dayList, currentItem, mMaxTextSize, mMinTextSize);
		dayWheel.setVisibleItems(3);
		dayWheel.setViewAdapter(mDayAdapter);
		dayWheel.setCurrentItem(currentItem);
		dayWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		dayWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Reads through the mDayAdapter field, which each day call replaces, so it sees
				// the latest list.
				String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
				CommonUtils.setTextviewSize(currentText, mDayAdapter, mMaxTextSize, mMinTextSize);
				// A label such as 07日 yields 07.
				if (!TextUtils.isEmpty(currentText) && currentText.length() > 1) {
					if (type == 1) {
						mDaySure = currentText.substring(0, 2);
					} else if (type == 2) {
						mDaySure2 = currentText.substring(0, 2);
					}
				}
			}
		});
	}

	/**
	 * Months are labelled 01月 to 12月, so as with days the default must be two digits to match.
	 */
	private void month(final WheelView monthWheel,final WheelView mDayWeel, String defaultStr, final int type) {
		int start = 1;
		int end = 12;
		ArrayList<String> monthList = new ArrayList<>();

		for (int i = start; i <= end; i++) {
			if (i < 10) {
				monthList.add("0" + i + "月");
			} else {
				monthList.add(i + "月");
			}
		}
		int currentItem = 0;//默认选中
		if (!TextUtils.isEmpty(defaultStr)) {
			String s = defaultStr + "月";
			for (int i = 0; i < monthList.size(); i++) {
				if (monthList.get(i).equals(s)) {
					currentItem = i;
				}
			}
		}
		mMonthAdapter = new CalendarTextAdapter(mContext, monthList, currentItem, mMaxTextSize, mMinTextSize);
		monthWheel.setVisibleItems(3);
		monthWheel.setViewAdapter(mMonthAdapter);
		monthWheel.setCurrentItem(currentItem);
		monthWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});

		monthWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
				CommonUtils.setTextviewSize(currentText, mMonthAdapter, mMaxTextSize, mMinTextSize);
				if (!TextUtils.isEmpty(currentText) && currentText.length() > 1) {
					if (type == 1) {
						mMonthSure = currentText.substring(0, 2);
					} else if (type == 2) {
						mMonthSure2 = currentText.substring(0, 2);
					}
				}
				// After a month change the day wheel is rebuilt for that month's length and keeps
				// the chosen day if it exists there; day 31 moved into a 30-day month finds no 31日
				// label, so the wheel and the day field drop to 01.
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
	 * The year wheel runs from the current year minus 100 up to the current year, 101 entries; a
	 * year of 100 or less gives a single entry, and an unsplittable system time leaves both bounds
	 * at 0.
	 */
	private void year(final WheelView mYearWeel, final WheelView mDayWeel, String defaultStr, final int type) {
		String systemTime = CommonUtils.getSystemTime();
		int start = 0;
		int end = 0;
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
		ArrayList<String> mPriceList = new ArrayList<>();
		for (int i = start; i <= end; i++) {
			mPriceList.add(i + "年");
		}
		int currentItem = 0;//默认选中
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
			public void onScrollingStarted(WheelView wheel) {}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) mWhellAdapter.getItemText(wheel.getCurrentItem());
				CommonUtils.setTextviewSize(currentText, mWhellAdapter, mMaxTextSize, mMinTextSize);
				// A label of four digits plus 年 gives the year from its first four characters.
				if (!TextUtils.isEmpty(currentText) && currentText.length() > 4) {
					if (type == 1) {
						mYearSure = currentText.substring(0, 4);
					} else if (type == 2) {
						mYearSure2 = currentText.substring(0, 4);
					}
				}
				// A year change also rebuilds the day wheel, since the month length is looked up
				// together with the year.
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
		// IDs are resolved by name on each click, matching the listeners bound in initView.
		int id = v.getId();
		if (id == MResource.getIdByName(mContext, "id", "start_time")) {
			time(1);
		} else if (id == MResource.getIdByName(mContext, "id", "end_time")) {
			time(2);
		} else if (id == MResource.getIdByName(mContext, "id", "btn")) {
			// The filter button switches to the list and reloads page 1 for the dates shown in the
			// text views, as written by the pickers' confirm.
			mListView.setVisibility(View.VISIBLE);
			mScrollView.setVisibility(View.GONE);
			mStartDate = mStartTxt.getText().toString().trim();
			mEndDate = mEndTxt.getText().toString().trim();
			mPage = 1;
			inRequestData(1);
		}
	}
}
