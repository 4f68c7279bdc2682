/*
 * Lists payment channels in a pull-to-refresh list and opens KuaiJiePayActivity for the tapped
 * one. On build and on every pull-down it asks the presenter for channels with the same request
 * bean. The presenter answers through getPayTypeSuccess, which refills mListUse and either creates
 * the adapter or hands it the list. setPresenter must come before obtainRootView, because initData
 * calls the presenter right away.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.ScanTypeAdapter;
import com.dorvivia.chuanglibao.activity.KuaiJiePayActivity;
import com.dorvivia.chuanglibao.bean.PayTypeOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ScanTypeContract;
import com.dorvivia.chuanglibao.mvp.presenter.ScanTypePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScanTypeView extends BaseView implements ScanTypeContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Holds the last refresh time as HH:mm:ss text, passed to CommonUtils.initListView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Backs the adapter; getPayTypeSuccess replaces its contents in place, so the adapter keeps
     * the same list object.
     */
    private ArrayList<TongDaoOutBean.DataBean> mListUse = new ArrayList<>();
    private ScanTypeAdapter mAdapter;
    private ScanTypePresenter mPresenter;

    public ScanTypeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setPresenter(ScanTypePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_scantype"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        // Empty first argument and 0 second; the same request is rebuilt on each pull-down.
        PayTypeOnBean bean = new PayTypeOnBean("", 0, AppConfig.AgentID);
        mPresenter.getPayType(bean, mListView);

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the refresh time before the new request goes out.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                PayTypeOnBean bean = new PayTypeOnBean("", 0, AppConfig.AgentID);
                mPresenter.getPayType(bean, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of mListUse indices, so position 0 is ignored and
                // position i reads index i - 1; with 3 items, position 3 reads index 2 and
                // position 4 fails the size check.
                if (mListUse.size() >= i) {
                    if (i > 0) {
                        TongDaoOutBean.DataBean dataBean = mListUse.get(i - 1);
                        if (dataBean != null) {
                            // Channels without merchant pass data open nothing; otherwise the
                            // activity gets the pay type and the single-payment limits from it.
                            if (dataBean.getMerchantPass() != null) {
                                TongDaoOutBean.MerchantPassBean merchantPass = dataBean.getMerchantPass();
                                mContext.startActivity(new Intent(mContext, KuaiJiePayActivity.class).putExtra("PayType", merchantPass.getPayType())
                                        .putExtra("SingleMaxMoney", merchantPass.getSingleMaxMoney()).putExtra("SingleMinMoney", merchantPass.getSingleMinMoney()));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getPayTypeSuccess(ArrayList<TongDaoOutBean.DataBean> data) {
        // Clearing first means a null or empty reply leaves the list empty.
        mListUse.clear();
        if (data != null && data.size() > 0) {
            mListUse.addAll(data);
        }
        // The adapter is made on the first reply only; later replies pass it the refilled list.
        if (mAdapter == null) {
            mAdapter = new ScanTypeAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse);
        }
    }
}
