/*
 * Shows the signed-in merchant's customer list as a pull-to-refresh list with a count header.
 * obtainRootView inflates the layout and wires up the list. loadData and the two pull gestures
 * then ask the presenter for a page, marking the request 1 to replace the rows or 2 to append to
 * them, and getUserInfoSuccess applies the result. mPage, mPageCount and mListUse are shared by
 * the gestures and the callback, and the adapter is built over mListUse. setPresenter must be
 * called before any load, because every request goes through mPresenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.CustomAdapter;
import com.dorvivia.chuanglibao.bean.CustomOutBean;
import com.dorvivia.chuanglibao.bean.CustorOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.CustomContract;
import com.dorvivia.chuanglibao.mvp.presenter.CustomPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomView extends BaseView implements CustomContract.View {

    private CustomPresenter mPresenter;
    private View mView;
    private TextView mHead;
    private PullToRefreshListView mListView;
    private CustomAdapter mAdapter;
    private List<CustomOutBean> mList = new ArrayList<>();
    private String mOrderId = "";
    /**
     * Formats the time of day shown as the list's last-update label, for example 14:05:09.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * mPage starts at 1 and is sent with a fixed size of 10 rows per request.
     */
    private int mPageSize = 10, mPage = 1;
    /**
     * Page count from the latest response; getUserInfoSuccess compares mPage with it to detect the
     * end of the data.
     */
    private int mPageCount;
    /**
     * Rows behind the adapter; the adapter is built over this list once and is refreshed with it
     * after that.
     */
    private List<CustorOutBean> mListUse = new ArrayList<>();

    public CustomView(Context context) {
        super(context);
    }

    public void setPresenter(CustomPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_custom"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Loads the first page as a replacing request when a merchant number is known. Without one, no
     * request is made and the header shows a zero count; the mHead check allows the call before
     * obtainRootView has found the views.
     */
    public void loadData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            mPresenter.getUserInfo(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), mPage, mPageSize, 1, mListView);
        } else {
            if (mHead != null) {
                mHead.setText("你当前拥有：0商户");
            }
        }
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        mHead = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head"));
    }

    private void initData() {
        // Sets the refresh label using the time taken when the field was initialised.
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1 and asks for a replacing load (type 1).
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                        && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                    mPresenter.getUserInfo(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), mPage, mPageSize, 1, mListView);
                } else {
                    // With no request sent, no callback will follow, so the spinner is stopped
                    // here.
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves to the next page before asking, so the callback compares against
                // the page that was requested.
                mPage += 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                        && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                    mPresenter.getUserInfo(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), mPage, mPageSize, 2, mListView);
                } else {
                    mListView.onRefreshComplete();
                }
            }
        });

    }


    /**
     * The header shows the server's total when it is non-empty; otherwise the previous text stays.
     */
    @Override
    public void getUserInfoSuccess(int PageCount, String Count, List<CustorOutBean> list, int Type) {
        if (mHead != null) {
            if (!TextUtils.isEmpty(Count)) {
                mHead.setText("你当前拥有：" + Count + "商户");
            }
        }
        mPageCount = PageCount;
        // Type 1 empties the rows so the new page replaces the list; an empty or null page also
        // shows a no-data toast.
        if (Type == 1) {
            mListUse.clear();
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));

            }

        } else if (Type == 2) {
            // On the last page the rows are still appended, with a bottom-reached toast. Past the
            // last page, mPage is pulled back and the page is dropped: with mPageCount 3 and mPage
            // 4, mPage becomes 3; with a count of 0 it becomes 1.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first result builds the adapter over mListUse. Later results append to that same
        // list and pass it back through setData, so a type-1 result, which cleared the rows above,
        // ends up showing only the new page.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new CustomAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);

        } else {
            if (list != null && list.size() > 0) {
                for (CustorOutBean item : list) {
                    mListUse.add(item);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
