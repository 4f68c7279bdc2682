/*
 * Lists profit-share records for one day and one merchant, opened from a row of the profit list
 * screen. obtainRootView inflates the layout, binds the pull-to-refresh list and reads the search
 * time, merchant number, merchant type, type and state type from the launching intent. It then
 * requests page 1. Pull-down and pull-up change the page and request again, and
 * getFenRunDetailSucess rebuilds or extends profitList depending on page and group type, skipping
 * rows with zero settle profit. mContext must be an Activity started with these extras, and
 * setmPresenter must be called before obtainRootView.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.ProfitAdapter;
import com.dorvivia.chuanglibao.bean.FenRunDeatilOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ProfitItemDetailContract;
import com.dorvivia.chuanglibao.mvp.presenter.ProfitItemDetailPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 分润详情页
 */
public class ProfitItemDetailsView extends BaseView implements ProfitItemDetailContract.View{
    /**
     * One-based page of the next request. Pull-up advances it before requesting, and the reply
     * handler clamps it back when it passes the page count.
     */
    private int page =1;//页码
    private int pageSize =30;//每页条数

    private String startDate = "";//开始时间
    private String endDate ="";//结束时间
    private String machNo;//商户号
    private int MerchantType;//商户号类型
    private String type="";
    private int StateType=0;
    /**
     * Group type from the latest reply. It decides whether rows are replaced or appended and is
     * given to the adapter when the adapter is created.
     */
    private int groupType;

    private ImageView left_title;
    private PercentRelativeLayout image_return;
    private TextView countMoney;
    private TextView countProfit;
    private TextView profit_money;
    private TextView date_scope;
    private Spinner spinner_pay_type;
    private Spinner spinner_pay_status;
    private PullToRefreshListView lv;
    ProfitAdapter profitAdapter;
    /**
     * Rows shown by the adapter. Rows with a zero settle profit are never added.
     */
    private ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> profitList = new ArrayList<>();
    private View mView;
    private LayoutInflater mInflater;
    private ProfitItemDetailPresenter mPresenter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Refresh time of day in HH:mm:ss, passed to CommonUtils.initListView.
     */
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));

    public ProfitItemDetailsView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(ProfitItemDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_earning_record"),null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(lv, lastUpdateTime);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(lv, lastUpdateTime);
                inRequestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page moves on before the request, so the reply is checked against this new
                // page.
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(lv, lastUpdateTime);
                inRequestData();
            }
        });
        // getExtras() must return a bundle here, so the intent has to carry extras. The same
        // search time becomes both the start and the end of the range.
        String searchTime = ((Activity) mContext).getIntent().getExtras().getString("profitDetailSearchTime");
        machNo = ((Activity) mContext).getIntent().getStringExtra("merchantNo");
        // When the extras are missing, merchant type falls back to 1 and state type to 0.
        MerchantType = ((Activity) mContext).getIntent().getIntExtra("merchantNoType",1);
        startDate = searchTime;
        endDate = searchTime;
        type = ((Activity) mContext).getIntent().getStringExtra("type");
        StateType = ((Activity) mContext).getIntent().getIntExtra("StateType",0);
        inRequestData();
    }

    private void inRequestData() {
        pageSize = 30;
        // The state type is sent as both the second and the last argument, with all numbers as
        // strings. pageSize is reset to 30 before each call.
        mPresenter.getFenRunDetail(machNo, StateType+"", startDate, endDate, pageSize+"", page+"", MerchantType+"", StateType+"");
    }

    private void initView() {
        lv = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listView"));
    }

    @Override
    @SuppressLint("WrongConstant")
    public void getFenRunDetailSucess(FenRunDeatilOutBean fenRunDeatilOutBean) {
        // The refresh indicator is ended first, whatever the reply holds.
        lv.onRefreshComplete();
        // A null reply empties the rows. The refresh and the 暂无信息 toast happen only when
        // Is.isNoEmptyAll accepts profitAdapter.
        if (fenRunDeatilOutBean == null) {
            profitList.clear();
            if (Is.isNoEmptyAll(profitAdapter)) {
                profitAdapter.notifyDataSetChanged();
                Toast.makeText(mContext,"暂无信息",Toast.LENGTH_SHORT).show();
            }

        } else {
            // getData() must not be null from here on, because the group type is read from it
            // before the result code is checked.
            groupType = fenRunDeatilOutBean.getData().getGroupType();
            // Group type 1 replaces the rows on every response. Group type 2 keeps earlier pages
            // and appends, and starts over on page 1.
            if (groupType == 1 || page == 1){
                profitList.clear();
            }
            // Only result code 1 fills the list. Any other code empties it, just as a null reply
            // does.
            if (fenRunDeatilOutBean.getnResul() == 1) {
                if (fenRunDeatilOutBean.getData().getGroupType() == 2){
                    int nPageCount = fenRunDeatilOutBean.getData().getPageCount();
                    // On the last page this page's rows are appended and the user is told it is
                    // the last page.
                    if (page == nPageCount) {
                        Toast.makeText(mContext,"当前是最后一页", Toast.LENGTH_SHORT).show();
                    } else if (page > nPageCount){
                        if (nPageCount == 0){
                            nPageCount = 1;
                        }
                        page = nPageCount;
                        Toast.makeText(mContext, "没有查询到信息..", Toast.LENGTH_SHORT).show();
                        if (Is.isNoEmptyAll(profitAdapter)) {
                            profitAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                ArrayList<FenRunDeatilOutBean.Data.RecommendProfitViewBean> list = fenRunDeatilOutBean.getData().getRecommendProfitView();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        FenRunDeatilOutBean.Data.RecommendProfitViewBean recommendProfitViewBean = list.get(i);
                        // Rows whose settle profit is zero are skipped, so a page can add fewer
                        // rows than the reply holds.
                        if (recommendProfitViewBean.getSettleProfit()!=0) {
                            profitList.add(list.get(i));
                        }
                    }
                    // When Is.isNoEmptyAll rejects profitAdapter, a new adapter over profitList is
                    // set on the inner ListView. Otherwise the existing adapter is notified.
                    if (!Is.isNoEmptyAll(profitAdapter)) {
                        profitAdapter = new ProfitAdapter(mContext, profitList,groupType);
                        lv.getRefreshableView().setAdapter(profitAdapter);
                    } else {
                        profitAdapter.notifyDataSetChanged();
                    }
                } else if (Is.isNoEmptyAll(profitAdapter)) {
                    profitAdapter.notifyDataSetChanged();
                }
            } else {
                profitList.clear();
                if (Is.isNoEmptyAll(profitAdapter)) {
                    profitAdapter.notifyDataSetChanged();
                    Toast.makeText(mContext,"暂无信息",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
