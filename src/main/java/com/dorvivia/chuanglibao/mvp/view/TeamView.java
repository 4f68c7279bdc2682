/*
 * Shows the user's team summary: a merchant count, a formatted transaction total and a list of
 * member levels, each of which opens TeamDetailActivity for that level. obtainRootView sends the
 * first request through the presenter straight away, so setPresenter must run first. Pull-down
 * repeats the same request, and the presenter answers through getTeamInfoSuccess, which swaps in
 * the returned list and updates the adapter. There is no paging, so only pull-down is enabled.
 */
package com.dorvivia.chuanglibao.mvp.view;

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
import com.dorvivia.chuanglibao.Adapter.TeamAdapter;
import com.dorvivia.chuanglibao.activity.TeamDetailActivity;
import com.dorvivia.chuanglibao.bean.TeamOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.TeamContract;
import com.dorvivia.chuanglibao.mvp.presenter.TeamPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TeamView extends BaseView implements TeamContract.View {
    private View mView;
    LayoutInflater mInflater = LayoutInflater.from(mContext);
    private TeamPresenter mPresenter;
    private PullToRefreshListView mListView;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Six icon resource ids handed to TeamAdapter in this fixed order.
     */
    private int[] mImgs;
    /**
     * Replaced by the response's own list in getTeamInfoSuccess, so row clicks index into whatever
     * the last response returned.
     */
    private ArrayList<TeamOutBean.Item> mListUse = new ArrayList<>();
    private TeamAdapter mAdapter;
    private TextView mMerchantTxt;
    private TextView mTranMoneyTxt;
    private String mMerchantNo;

    public TeamView(Context context) {
        super(context);
    }

    public void setPresenter(TeamPresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_team"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mMerchantTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "merchant_sum"));
        mTranMoneyTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans_money"));
    }

    private void initData() {
        mImgs = new int[]{
                MResource.getIdByName(mContext, "drawable", "icon_jp"),
                MResource.getIdByName(mContext, "drawable", "icon_zs"),
                MResource.getIdByName(mContext, "drawable", "icon_zz"),
                MResource.getIdByName(mContext, "drawable", "icon_dl"),
                MResource.getIdByName(mContext, "drawable", "icon_hhr"),
                MResource.getIdByName(mContext, "drawable", "icon_gd")
        };
        // The first request is only sent when a merchant number exists; otherwise the list stays
        // empty, and pull-down sends nothing either.
        if (WholeConfig.mUserInfo != null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                if (!TextUtils.isEmpty(mMerchantNo)) {
                    mPresenter.getTeamInfo(mMerchantNo, mListView);
                }
            }
        }
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // Only pull-down is enabled, so only the pull-down callback does any work.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                if (!TextUtils.isEmpty(mMerchantNo)) {
                    mPresenter.getTeamInfo(mMerchantNo, mListView);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is one ahead of the mListUse index; a null item opens the detail
                // screen with level -1 and an empty title.
                TeamOutBean.Item item = mListUse.get(position - 1);
                int levelValue = -1;
                String name = "";
                if(item != null){
                    levelValue = item.getLevelValue();
                    if(!TextUtils.isEmpty(item.getName())){
                        name = item.getName();
                    }
                }
                // TeamDetailView reads the Level extra with a default of 0.
                mContext.startActivity(new Intent(mContext, TeamDetailActivity.class).putExtra("Level", levelValue).putExtra("title", name));
            }

        });
    }

    @Override
    public void getTeamInfoSuccess(TeamOutBean.Data data) {
        // Clearing first means an empty or missing member list shows as empty rather than keeping
        // the previous rows; a non-empty one replaces the reference outright.
        mListUse.clear();
        if (data != null) {

            if (data.getRecomMemberLevel() != null && data.getRecomMemberLevel().size() > 0) {
                mListUse = data.getRecomMemberLevel();
            }
            mMerchantTxt.setText(data.getMerchantCount() + "");
            // Formats with two decimals, e.g. 12.5 shows as 12.50.
            mTranMoneyTxt.setText(String.format("%.2f", Double.valueOf(data.getTransMoney())) + "");
        }
        // The adapter is built once; later responses pass the new list through setData.
        if (mAdapter == null) {
            mAdapter = new TeamAdapter(mContext, mListUse, mImgs);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mListUse);
        }
    }


}
