/*
 * Lists payment channels fetched through the presenter in a pull-to-refresh list, and opens the QR
 * page for the channel the user confirms. initData sets up refresh from the top only and the
 * item-click dialog, then makes the first request. The presenter must therefore be set through
 * setmPresenter before obtainRootView. getTongDaoSuccess rebuilds mListUse from each response, and
 * that one list backs both the adapter and the click handler. A confirmed item is passed as the
 * "data" extra to JwxfPayCodeActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.TongDao2Adapter;
import com.dorvivia.chuanglibao.activity.JwxfPayCodeActivity;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.JwxfPayWayContract;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfPayWayPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JwxfPayWayView extends BaseView implements JwxfPayWayContract.View {
    private View mView;
    private JwxfPayWayPresenter mPresenter;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public JwxfPayWayView(Context context) {
        super(context);
    }

    public void setmPresenter(JwxfPayWayPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_jwxf_payway"), null);
        initView();
        initData();
        return mView;
    }

    private PullToRefreshListView mListView;
    /**
     * Formats times like "14:05:09" for the refresh label.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * This is formatted at construction and updated on each pull-down refresh.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    private TongDao2Adapter mAdapter;

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    /**
     * Filtered, de-duplicated channel list; it is rebuilt in place, so the adapter and the click
     * handler see the same instance.
     */
    private ArrayList<TongDaoOutBean.DataBean> mListUse = new ArrayList<>();

    private void initData() {
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refreshes the label time and re-initialises the list with it, then repeats the
                // same request as the first load.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getTongDao("", 0, AppConfig.AgentID, 1, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                try{
                    // Any exception while building the dialog is only logged, and the tap is
                    // ignored.
                    final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext, "layout", "dialog_jwxf_zhifu"), true);

                    TextView mCancle=(TextView)dialog.findViewById(MResource.getIdByName(mContext,"id","cancle"));
                    TextView mSure=(TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","sure"));
                    mSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean is read only when the user confirms, so a refresh between
                            // tap and confirm can change which channel is opened. position - 1
                            // skips the header row the pull-to-refresh list puts at position 0;
                            // tapping the first channel arrives as 1 and maps to index 0.
                            TongDaoOutBean.DataBean bean=mListUse.get(position - 1);
                            mContext.startActivity(new Intent(mContext, JwxfPayCodeActivity.class).putExtra("data",bean));
                            dialog.dismiss();
                        }
                    });
                    mCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        mPresenter.getTongDao("", 0, AppConfig.AgentID, 1, mListView);
    }

    @Override
    public void getTongDaoSuccess(TongDaoOutBean bean) {
        ArrayList<TongDaoOutBean.DataBean> data = bean.getData();
        if (data != null && data.size() > 0) {
            mListUse.clear();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMerchantPass().getPayClass().equals("1")) {
                    boolean mCanOperator = true;
                    TongDaoOutBean.DataBean bean1 = data.get(i);
                    String mPaytype = bean1.getMerchantPass().getPayType();
                    // When the list is empty the scan is skipped and the entry is added directly;
                    // the outcome is the same as scanning.
                    if (mListUse.size() != 0) {
                        for (int j = 0; j < mListUse.size(); j++) {
                            if (mListUse.get(j).getMerchantPass().getPayType().equals(mPaytype)) {
                                mCanOperator = false;
                                break;
                            }
                        }
                        if (mCanOperator) {
                            mListUse.add(bean1);
                        }
                    } else {
                        mListUse.add(bean1);
                    }
                }
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getMerchantPass().getPayClass().equals("2")) {
                    boolean mCanOperator = true;
                    TongDaoOutBean.DataBean bean1 = data.get(i);
                    String mPaytype = bean1.getMerchantPass().getPayType();
                    if (mListUse.size() != 0) {
                        for (int j = 0; j < mListUse.size(); j++) {
                            if (mListUse.get(j).getMerchantPass().getPayType().equals(mPaytype)) {
                                mCanOperator = false;
                                break;
                            }
                        }
                        if (mCanOperator) {
                            mListUse.add(bean1);
                        }
                    } else {
                        mListUse.add(bean1);
                    }
                }
            }

            // The first branch creates the adapter and attaches it to the list; later responses
            // pass the rebuilt list to the existing adapter through setData.
            if (!Is.isNoEmptyAll(mAdapter)) {
                mAdapter = new TongDao2Adapter(mListUse, mContext);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mListUse);
            }
        } else {
            // A null or empty response empties the list. If no adapter has been created yet, the
            // view is left unchanged.
            mListUse.clear();
            if (mAdapter != null) {
                mAdapter.setData(mListUse);
            }
        }
    }
}
