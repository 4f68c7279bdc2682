/*
 * Shows a pull-to-refresh list of profit-share records for the logged-in merchant, with a
 * formatted profit total above it. obtainRootView inflates the layout, binds the views, installs
 * the refresh and click listeners, and requests page 1 for a range that starts and ends at the
 * current system time. Replies arrive in getFenRunDetailSucess, where inType 1 replaces the rows
 * and inType 2 extends them. mPage, mPageCount and mGroupType are shared by the listeners, the
 * request builder and the reply handler. setmPresenter has to be called before obtainRootView,
 * because the first request is sent during it.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.ProfitAdapter;
import com.dorvivia.chuanglibao.activity.MoreProfitActivity;
import com.dorvivia.chuanglibao.activity.ProfitItemDetailsActivity;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ProfitDetailContract;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitDetailPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 分润详情
 */
public class ProfitDetailView extends BaseView implements ProfitDetailContract.View,View.OnClickListener{
    /**
     * One-based page of the next request. Pull-down resets it to 1, pull-up advances it, and the
     * reply handler pulls it back to the last page when it overshoots.
     */
    private int mPage = 1;//页码
    /**
     * Total pages reported by the latest reply. It stays 0 until a reply with data arrives.
     */
    private int mPageCount;// 总页数
    private int pageSize = 30;// 每页条数
    private String startDate;//开始时间
    private String endDate;// 结束时间
    private int merchantType;//商户号类型
    /**
     * Forwarded as the type extra when a row is opened. Nothing in this class reassigns it.
     */
    private String type="";
    /**
     * Sent as the state argument of every query and forwarded when a row is opened. It keeps its
     * initial value 0, since nothing in this class reassigns it.
     */
    private int StateType=0;

    /**
     * Group type from the latest reply. Rows open a detail screen only when it is 1, and it is
     * also handed to the adapter.
     */
    private int mGroupType;

    private PullToRefreshListView mListView;
    private ProfitAdapter mAdapter;
    private TextView mProfitMoney;
    private LayoutInflater mInflater;
    private View mView;

    private ProfitDetailPresenter mPresenter;

    /**
     * Backing rows for the adapter, in display order. The reply handler clears it on a fresh load
     * and appends to it when paging.
     */
    private ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> mListUse = new ArrayList<>();
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of day of the last refresh in HH:mm:ss, handed to CommonUtils.initListView each time
     * the list is set up again.
     */
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
    public ProfitDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(ProfitDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_jiaoyidetail"),null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        // BOTH enables pull-down and pull-up, which send inType 1 and 2 respectively.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, lastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                // inType 1 makes the reply replace the current rows.
                inRequestData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so the reply handler compares the new
                // page with mPageCount. For example, on page 3 of 3 a pull-up asks for page 4.
                mPage++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                inRequestData(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mGroupType == 1){
                    // The clicked position is reduced by one before indexing, so position 1 opens
                    // mListUse.get(0).
                    FenRunDeatilOutBean.Data.RecommendProfitViewBean beanData = mListUse.get(position-1);
                    // The first ten characters of the settle date become the search time, which
                    // the detail screen uses as both its start and end date. The settle date
                    // therefore needs at least ten characters.
                    String searchTime = beanData.getSettleDate().substring(0,10);
                    Intent intent = new Intent(mContext, ProfitItemDetailsActivity.class);
                    intent.putExtra("profitDetailSearchTime",searchTime);
                    String MerchantNo = "";
                    // The merchant number falls back to empty when no user, merchant or merchant
                    // number is set.
                    if (WholeConfig.mUserInfo != null
                            && WholeConfig.mUserInfo.getMerchant() != null
                            && !TextUtils.isEmpty(WholeConfig.mUserInfo
                            .getMerchant().getMerchantNo())) {
                        MerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                    }
                    intent.putExtra("merchantNo",MerchantNo);
                    intent.putExtra("merchantNoType",merchantType);
                    intent.putExtra("StateType",StateType);
                    intent.putExtra("type",type);
                    mContext.startActivity(intent);
                }
            }
        });
        // The first query uses merchant type 0 and a range whose start and end are both the
        // current system time from CommonUtils.
        merchantType = 0;
        startDate = CommonUtils.getSystemTime();
        endDate = CommonUtils.getSystemTime();
        inRequestData(1);


    }

    private void initView() {
        mListView = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listView"));
        mProfitMoney = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","profit_money"));
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","layout_top_sum"),this);
    }

    /**
     * Builds one query from the current page and filters. The merchant number comes from
     * WholeConfig.mUserInfo, or is empty when any link in that chain is missing.
     */
    private void inRequestData(int inType) {
        pageSize = 30;
        String MerchantNo = "";
        if (WholeConfig.mUserInfo != null
                && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo
                .getMerchant().getMerchantNo())) {
            MerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        // Numbers go to the presenter as strings, and the list view itself and inType are passed
        // along with them.
        mPresenter.getFenRunDetail(mListView,MerchantNo, StateType+"", startDate, endDate, pageSize+"", mPage+"", merchantType+"",  "",inType);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void getFenRunDetailSucess(FenRunDeatilOutBean bean,int inType) {
        ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list = null;
        if (bean != null){
            if (bean.getData() != null){
                list = bean.getData().getRecommendProfitView();
                mPageCount = bean.getData().getPageCount();
                mGroupType = bean.getData().getGroupType();
                // The total is shown with two decimals, so 12.5 appears as ￥12.50.
                mProfitMoney.setText("￥"+String.format("%.2f", bean.getData().getTransProfit()));
            }
        }

        // A fresh load drops the old rows first and warns with the nodata string when the reply
        // has no rows or no list.
        if (inType == 1){
            mListUse.clear();
            if ((list != null && list.size() == 0) || (list == null)){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        } else if (inType == 2){
            // Reaching the last page only shows a warning. The rows of that page are still
            // appended below.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            } else if (mPage > mPageCount){
                if (mPageCount == 0){
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }
        // The first reply creates the adapter over mListUse with the reply's group type. Later
        // replies append to mListUse and pass it back to the adapter with the current group type.
        if (mAdapter == null){
            mListUse.clear();
            if (list != null && list.size()>0){
                mListUse.addAll(list);
            }
            mAdapter = new ProfitAdapter(mContext,mListUse,mGroupType);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size()>0){
                for (FenRunDeatilOutBean.Data.RecommendProfitViewBean item:list){
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse,mGroupType);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top sum layout is handled, and it opens MoreProfitActivity.
        int mMyId = v.getId();
        if (mMyId == MResource.getIdByName(mContext,"id","layout_top_sum")){
            mContext.startActivity(new Intent(mContext,MoreProfitActivity.class));
        }
    }
}
