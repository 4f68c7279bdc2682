/*
 * Shows a merchant's bill records in a pull-to-refresh list, with a total of the successful
 * amounts above it. Pages of 30 are loaded through the presenter. setmPresenter must be called
 * before obtainRootView, because initData may query at once and its listeners call the presenter
 * too. Pull-down reloads page 1 as type 1 and pull-up asks for the next page as type 2.
 * getBilDetailsSucess uses that type to clear or append to mListUse, which the adapter, item
 * clicks and total all read. AppConfig.ISHIDE hides the top icon, discards returned records and
 * forces the total to zero.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.BillDetailsAdapter;
import com.dorvivia.chuanglibao.activity.JiaoYiDetailActivity;
import com.dorvivia.chuanglibao.activity.MoreBillActivity;
import com.dorvivia.chuanglibao.bean.BillDetailsOutBean;
import com.dorvivia.chuanglibao.bean.MsgBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.BillDetailsContract;
import com.dorvivia.chuanglibao.mvp.presenter.BillDetailsPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BillDetails2View extends BaseView implements BillDetailsContract.View, View.OnClickListener {
    private View mView;
    private ImageView mRightIcon;
    private BillDetailsPresenter mPresenter;
    private TextView mAllMoney;
    private PullToRefreshListView mListView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    /**
     * Formatted as HH:mm:ss when the view is built, then reformatted on every pull so the refresh
     * header shows the latest request time.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    /**
     * Counts from 1. Pull-down resets it to 1 and pull-up raises it before the request;
     * getBilDetailsSucess pulls it back to mPageCount once it passes the last page.
     */
    private int mPage = 1;
    private int mPageSize = 30;
    private String mMerchantNo = "";
    private String mStartDate;
    private String mEndDate;
    /**
     * This single list is given to the adapter and then cleared or appended in place, so list
     * positions and the total always follow it.
     */
    private ArrayList<MsgBean.TransRecordsBean> mListUse = new ArrayList<>();
    /**
     * Comes from the server's page count, or 0 when ISHIDE discards the response.
     */
    private int mPageCount;
    private BillDetailsAdapter mAdapter;
    /**
     * Sent to the presenter as an empty filter; the int parameter of getBilDetailsSucess with the
     * same name hides this field.
     */
    private String mType = "";
    private LayoutInflater mInflater;

    public BillDetails2View(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取根view
     *
     * @return
     */
    @Override
    public View obtainRootView() {
        // The order matters: initView looks up widgets in the inflated layout, and initData then
        // configures those widgets.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_my_bill"), null);
        initView();
        initData();
        return mView;
    }

    public void setmPresenter(BillDetailsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    private void initView() {
        mAllMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bill_money"));
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mRightIcon = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right"));
        hide();
    }

    private void initData() {
        // Each link of the user-info chain is checked. If any is missing, the merchant number
        // stays empty and the first load is skipped, but later pulls still send the empty value.
        if (null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        // Start and end both take the same CommonUtils.getSystemTime() value.
        mStartDate = CommonUtils.getSystemTime();
        mEndDate = CommonUtils.getSystemTime();
        if (NetUtil.isConnectionNet(mContext)) {
            if (!TextUtils.isEmpty(mMerchantNo)) {
                // The final 1 tells the success callback this is a fresh load that replaces the
                // list.
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, mPageSize + "",
                        mPage + "", 1);
            }
        } else {
            showToast("当前无网络连接");
        }
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(
                        System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, mPageSize + "",
                        mPage + "", 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request, so a pull past the last page briefly asks for a page
                // that does not exist until the callback resets it.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(
                        System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getBilDetails(mListView, mStartDate, mEndDate, mMerchantNo, mType, mPageSize + "",
                        mPage + "", 2);
            }
        });
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
                        // The pull-to-refresh header sits at position 0, so list row 1 maps to
                        // mListUse index 0.
                        MsgBean.TransRecordsBean transRecordsBean = mListUse.get(position - 1);
                        // The detail screen opens only when the merchant's name and phone are both
                        // present; otherwise the tap does nothing.
                        if (null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber()) && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName())) {
                            mContext.startActivity(new Intent(mContext,
                                    JiaoYiDetailActivity.class).putExtra("Trans", transRecordsBean).putExtra("name", WholeConfig.mUserInfo.getMerchant().getName()).putExtra("phone", WholeConfig.mUserInfo.getMerchant().getPhoneNumber()));
                        }

                    }
                });
    }

    private void hide() {
        // With ISHIDE set, the icon is hidden and top_part gets no click listener, so
        // MoreBillActivity cannot be reached from here.
        if (AppConfig.ISHIDE) {
            mRightIcon.setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "top_part"), this);
        }
    }

    @Override
    public void getBilDetailsSucess(BillDetailsOutBean billDetailsOutBean, int mType) {
        ArrayList<MsgBean.TransRecordsBean> list = null;
        if (null != billDetailsOutBean && null != billDetailsOutBean.getData()) {
            list = billDetailsOutBean.getData().getTransRecords();
            mPageCount = billDetailsOutBean.getData().getnPageCount();
            if (AppConfig.ISHIDE) {
                list = null;
                mPageCount = 0;
            }
        }
        // A fresh load clears the old rows first; a null or empty result leaves the list empty and
        // shows the no-data toast.
        if (mType == 1) {
            mListUse.clear();
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (mType == 2) {
            // Example with mPageCount 3: at mPage 3 the toast shows but the rows are still
            // appended. At mPage 4, mPage returns to 3 and nothing is appended. A page count of 0
            // is treated as 1.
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
        // The first response creates the adapter around mListUse, and later responses append to
        // that same list and hand it back through setData.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new BillDetailsAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (MsgBean.TransRecordsBean a :
                        list) {
                    mListUse.add(a);
                }
            }
            mAdapter.setData(mListUse);
        }
        getMoneyCount();
    }

    private void getMoneyCount() {
        // An empty list shows ￥0.00 without running the loop.
        if (null == mListUse || mListUse.size() <= 0) {
            mAllMoney.setText("￥0.00");
            return;
        }
        Double count = 0.0;
        for (MsgBean.TransRecordsBean a :
                mListUse) {
            // Only records whose order state equals "00000" are added. For example, 10.5 and 2
            // with that state plus one other record give ￥12.50.
            if (a.getOrderState().equals("00000")) {
                count += a.getTransMoney();
            }
        }
        if (AppConfig.ISHIDE) {
            mAllMoney.setText("￥0.00");
        } else {
            // The sum is rounded to two decimals by String.format.
            mAllMoney.setText("￥" + String.format("%.2f", count));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only matches when the listener was registered, which hide() does just when ISHIDE is
        // false.
        if (id == MResource.getIdByName(mContext, "id", "top_part")) {//更多
            mContext.startActivity(new Intent(mContext, MoreBillActivity.class));
        }
    }


}
