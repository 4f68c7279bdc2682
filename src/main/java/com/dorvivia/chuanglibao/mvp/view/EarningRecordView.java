/*
 * Lists the merchant's earning records in a pull-to-refresh list that loads ten at a time.
 * obtainRootView inflates the layout and finds the list; initData then wires the gestures and asks
 * for page 1 straight away, so setmPresenter must be called before the view is built. Each request
 * carries a type, 1 to replace the rows and 2 to append to them. getEarningRecordSucess applies
 * the response using the shared page counter, page count and row list. All three requests are
 * guarded by a connectivity check that shows a toast instead of sending.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.EarnRecordAdapter;
import com.dorvivia.chuanglibao.bean.EarnRecordOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.EarningRecordContract;
import com.dorvivia.chuanglibao.mvp.presenter.EarningRecordPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EarningRecordView extends BaseView implements EarningRecordContract.View {
    private EarningRecordPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * Current page, starting at 1; it is sent to the presenter as a string, so page 3 goes as "3".
     */
    private int page=1;
    private final int pageSize =10;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Rows behind the adapter; the adapter keeps this same list and is refreshed with it.
     */
    List<EarnRecordOutBean.Data.RecommendPostCashBean> list = new ArrayList<>();
    private EarnRecordAdapter mAdapter;
    /**
     * Page count from the latest successful response.
     */
    private int mPageCount;
    private LayoutInflater mInflater;
    private String machNo;

    public EarningRecordView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }
    public void setmPresenter(EarningRecordPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_earnrecord"),null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        // The merchant number is read once, from the logged-in user held in WholeConfig, and every
        // later request reuses it.
        machNo= WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1 with a replacing request; the page size is sent as
                // the string "10".
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)){
                    mPresenter.getEarningRecord(machNo,"10",""+page,1);
                }else {
                    com.dorvivia.chuanglibao.utils.ToastUtils.showToast(mContext,"当前无网络连接");
                    // With no request sent, no callback will stop the spinner, so it is stopped
                    // here.
                    mListView.onRefreshComplete();
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)){
                    mPresenter.getEarningRecord(machNo,"10",""+page,2);
                }else {
                    // Nothing was loaded, so the next pull-up asks for this page again.
                    page--;
                    com.dorvivia.chuanglibao.utils.ToastUtils.showToast(mContext,"当前无网络连接");
                    mListView.onRefreshComplete();
                }
            }
        });
        // Initial load of page 1 as a replacing request, made as soon as the view is built.
        if (NetUtil.isConnectionNet(mContext)){
            mPresenter.getEarningRecord(machNo,"10",""+page,1);
        }else {
            com.dorvivia.chuanglibao.utils.ToastUtils.showToast(mContext,"当前无网络连接");
        }
    }

    private void initView() {
        mListView= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listView"));

    }

    @Override
    @SuppressLint("WrongConstant")
    public void getEarningRecordSucess(EarnRecordOutBean earnRecordOutBean, int Type) {
        // The spinner is stopped first, so it ends on every response, whether or not it succeeded.
        mListView.onRefreshComplete();
        // A response counts as successful only when nResul is 1.
        if (earnRecordOutBean!=null&& earnRecordOutBean.getnResul()==1){
            ArrayList<EarnRecordOutBean.Data.RecommendPostCashBean> arrayList =earnRecordOutBean.getData().getRecommendPostCash();
            mPageCount=earnRecordOutBean.getData().getPageCount();
            // Type 1 clears the rows so the new page replaces them; an empty or missing page also
            // shows a no-data toast.
            if (Type==1){
                list.clear();
                if (arrayList != null &&arrayList.size() == 0 || arrayList == null) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
                }

            } else if (Type == 2) {
                // On the last page the rows are still appended, with a bottom-reached toast. Past
                // it, the page is dropped and page is set back to the count: page 5 with 4 pages
                // becomes 4, and with 0 pages it becomes 1.
                if (page == mPageCount) {
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                } else if (page > mPageCount) {
                    if (mPageCount == 0) {
                        mPageCount = 1;
                    }
                    page = mPageCount;
                    showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                    return;
                }
            }
            // The first response builds the adapter over list; later responses append to it and
            // pass it back through setData.
            if (mAdapter==null){
                list.clear();
                if (arrayList!=null&&arrayList.size()>0){
                    list.addAll(arrayList);
                }
                mAdapter=new EarnRecordAdapter(list,mContext);
                mListView.setAdapter(mAdapter);
            }else {
                if (arrayList!=null&&arrayList.size()>0){
                    for (EarnRecordOutBean.Data.RecommendPostCashBean item : arrayList) {
                        list.add(item);
                    }
                }
                mAdapter.setData(list);
            }
        }else {
            // A refused next page is asked for again by the next pull-up.
            if (Type == 2) {
                page--;
            }
            Toast.makeText(mContext,"没有更多了",Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
