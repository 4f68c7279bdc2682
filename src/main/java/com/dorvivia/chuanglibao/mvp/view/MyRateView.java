/*
 * Builds the rate list screen. obtainRootView inflates the layout and finds the pull-to-refresh
 * list. initData then reads the merchant number from the shared WholeConfig user, asks the
 * presenter for the rates and makes pull-down repeat that request. The rates come back through
 * getRateInfoSuccess, which turns each bean into a two-line row and binds a new SimpleAdapter.
 * setPresenter has to run before obtainRootView, because initData calls mPresenter straight away.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.bean.MyRateOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MyRateContract;
import com.dorvivia.chuanglibao.mvp.presenter.MyRatePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的费率: one row per pay channel of the merchant (TransType 1062) with its rate, the fee per
 * payment, the single-payment limits and the trading hours. Pull down to reload.
 */
public class MyRateView extends BaseView implements MyRateContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private MyRatePresenter mPresenter;
    private PullToRefreshListView mListView;
    /**
     * Stays empty when WholeConfig has no user or no merchant, and the request is still sent with
     * it.
     */
    private String mMerchantNo = "";
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the latest load as HH:mm:ss, e.g. "14:05:09", handed to CommonUtils.initListView on
     * setup and on each pull-down.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    public MyRateView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(MyRatePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_my_rate"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        // The same merchant number and list view are passed on every load, both here and on
        // pull-down.
        mPresenter.getRateInfo(mMerchantNo, mListView);

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Only pull-down is enabled, so onPullUpToRefresh stays empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getRateInfo(mMerchantNo, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void getRateInfoSuccess(ArrayList<MyRateOutBean.RateBean> myRateOnBean) {
        // Rows are rebuilt from scratch and a new adapter replaces the old one, so every load
        // shows only the latest result.
        List<Map<String, String>> rows = new ArrayList<>();
        if (myRateOnBean != null) {
            for (MyRateOutBean.RateBean bean : myRateOnBean) {
                if (bean == null) {
                    continue;
                }
                Map<String, String> row = new HashMap<>();
                // The remark is "title;rate;note;tags" (as TongDao2Adapter reads it); the title names the row.
                String name = bean.getRemark();
                // E.g. the remark "Quick;0.38%;note;tag" gives the name "Quick". A remark with no
                // ";" is used whole, and an empty or null remark falls back to the pay type on the
                // next line.
                if (!TextUtils.isEmpty(name) && name.contains(";")) {
                    name = name.substring(0, name.indexOf(";"));
                }
                row.put("name", TextUtils.isEmpty(name) ? bean.getPayType() : name);
                // E.g. discount "0.006", cost "2", limits 10.0 and 5000.5, and times 09:00 and
                // 22:00 give "费率：0.60%    单笔手续费：2元", then on a new line "单笔限额：10-5000.5元
                // 交易时间：09:00-22:00".
                row.put("rate", "费率：" + percent(bean.getChannel_Discount()) + "    单笔手续费：" + bean.getSinglePayCost() + "元\n"
                        + "单笔限额：" + money(bean.getSingleMinMoney()) + "-" + money(bean.getSingleMaxMoney()) + "元    "
                        + "交易时间：" + bean.getStartTime() + "-" + bean.getEndTime());
                rows.add(row);
            }
        }
        // The key "name" fills view rate_name and "rate" fills rate_value in each item_my_rate
        // row.
        mListView.setAdapter(new SimpleAdapter(mContext, rows, MResource.getIdByName(mContext, "layout", "item_my_rate"),
                new String[]{"name", "rate"},
                new int[]{MResource.getIdByName(mContext, "id", "rate_name"), MResource.getIdByName(mContext, "id", "rate_value")}));
        // A null list, an empty one, or one holding only null beans all leave no rows and show the
        // no-data text.
        if (rows.size() == 0) {
            showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
        }
    }

    /**
     * The rate arrives as a fraction ("0.0038") and shows as a percentage ("0.38%"); other text is shown as it is.
     */
    private String percent(String rate) {
        try {
            // Double.parseDouble throws NumberFormatException on text and NullPointerException on
            // null, and both are caught below. "%.2f" rounds to two places, e.g. "0.006" becomes
            // 0.6000000000000001 and then "0.60%".
            return String.format("%.2f%%", Double.parseDouble(rate) * 100);
        } catch (RuntimeException e) {
            // Null or empty gives "", and any other unparsable text is shown unchanged.
            return TextUtils.isEmpty(rate) ? "" : rate;
        }
    }

    /**
     * Whole amounts without decimals: 10.0 shows as "10", 0.5 as "0.5".
     */
    private String money(double value) {
        // Math.floor equals the value only for whole numbers, so the long cast drops nothing
        // there, while fractions keep Double's own text.
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
