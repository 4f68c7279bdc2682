/*
 * Lets the user pick a bank branch from a paged, searchable list. obtainRootView inflates the
 * layout and finds the list, search field and search button. initData then reads the bank code,
 * city and area extras, wires pull-down, pull-up and row taps, and loads page 1. Every request is
 * built by getZhInfo from the search text and mPage, and the presenter answers through
 * getZhInfoSuccess, which replaces or extends mListUse, the list the adapter shows and row taps
 * read. setPresenter has to run before obtainRootView because initData loads at once.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.ZhAdapter;
import com.dorvivia.chuanglibao.bean.ZHOnBean;
import com.dorvivia.chuanglibao.bean.ZhOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ZhContract;
import com.dorvivia.chuanglibao.mvp.presenter.ZhPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 支行查询: lists the branches of the bank "BankCode" in the city "CityName" (TransType 1044),
 * optionally filtered by a typed branch name. Tapping a branch returns its "name" (BANK_NAME) and
 * "OPEN_STLNO" to the caller and closes the screen.
 */
public class ZhView extends BaseView implements ZhContract.View, View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private ZhPresenter mPresenter;
    private PullToRefreshListView mListView;
    private EditText mSearchEdit;
    private ZhAdapter mAdapter;
    /**
     * The same list object is used for the whole screen: it is filled in place and given to
     * ZhAdapter, so row positions in the adapter and in onItemClick stay aligned.
     */
    private ArrayList<ZhOutBean.Item> mListUse = new ArrayList<>();
    private String mBankCode;
    private String mCityName;
    private String mAreaName;
    /**
     * Pages are numbered from 1. mPage is the page most recently requested.
     */
    private int mPage = 1;
    /**
     * Rows asked for per page, sent as text, e.g. "10".
     */
    private int mPageSize = 10;
    /**
     * Page total from the latest answer; 0 until the first one arrives.
     */
    private int mPageCount;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    public ZhView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(ZhPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_zh"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mSearchEdit = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "search_edit"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "search_btn"), this);
    }

    private void initData() {
        Intent intent = ((Activity) mContext).getIntent();
        mBankCode = intent.getStringExtra("BankCode");
        mCityName = intent.getStringExtra("CityName");
        // Each extra is null when the caller did not put it, and the values go into every request
        // unchanged.
        mAreaName = intent.getStringExtra("AeeaName");

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Pull down reloads page 1 (type 1); pull up asks for the next page (type 2).
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 first makes getZhInfo ask for the first page again.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getZhInfo(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getZhInfoSuccess moves the page back if it passes the page count.
                mPage += 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                getZhInfo(2);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the pull header, so row i is mListUse.get(i - 1).
                if (i > 0 && i <= mListUse.size()) {
                    ZhOutBean.Item item = mListUse.get(i - 1);
                    if (item != null) {
                        Intent data = new Intent();
                        data.putExtra("name", item.getBANK_NAME());
                        data.putExtra("OPEN_STLNO", item.getOPEN_STLNO());
                        ((Activity) mContext).setResult(Activity.RESULT_OK, data);
                        ((Activity) mContext).finish();
                    }
                }
            }
        });

        // The first load uses whatever text the search field already holds.
        getZhInfo(1);
    }

    /**
     * type 1 replaces the list with page mPage, type 2 appends it.
     */
    private void getZhInfo(int type) {
        // The trimmed search text goes into every request, paging included, so pulling up after a
        // search pages through the filtered result.
        String bankName = mSearchEdit.getText().toString().trim();
        // E.g. mPage 3 and mPageSize 10 are sent as "3" and "10".
        ZHOnBean bean = new ZHOnBean(mBankCode, mCityName, mAreaName, bankName, mPage + "", mPageSize + "");
        mPresenter.getZhInfo(bean, type, mListView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == MResource.getIdByName(mContext, "id", "search_btn")) {
            // A new search starts again from page 1.
            mPage = 1;
            // Type 1 makes getZhInfoSuccess clear the old rows first.
            getZhInfo(1);
        }
    }

    /**
     * ZhPresenter passes the page count second and the request type third.
     */
    @Override
    public void getZhInfoSuccess(ArrayList<ZhOutBean.Item> items, int pageCount, int type) {
        // E.g. with 3 pages, pulling up on page 2 asks for page 3, which equals the count, so the
        // bottom toast shows and its rows are still added. Pulling up again asks for page 4, which
        // is past the count, so mPage goes back to 3 and nothing is added. A count of 0 is treated
        // as 1, so mPage returns to 1.
        mPageCount = pageCount;
        if (type == 1) {
            // Cleared even when the answer is empty, so a search without hits empties the list.
            mListUse.clear();
            if (items == null || items.size() == 0) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                // Past the last page nothing is appended and mPage goes back to the last page.
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // Null or empty items leave the list as it is.
        if (items != null && items.size() > 0) {
            mListUse.addAll(items);
        }
        // The adapter is made once around mListUse, and later loads only pass the same list back
        // through setData.
        if (mAdapter == null) {
            mAdapter = new ZhAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse);
        }
    }
}
