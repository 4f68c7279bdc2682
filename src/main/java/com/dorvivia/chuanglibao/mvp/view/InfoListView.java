/*
 * Shows a paged, pull-to-refresh list of messages and opens the details of the row a user taps.
 * The first page comes from the Activity's "data" extra. Pulling down asks the presenter for page
 * 1 in mode 1, which replaces the list, and pulling up asks for the next page in mode 2, which
 * appends. The presenter's answer comes back through getMesListSuccess. mListUse is the single
 * list that the adapter shows and that item clicks read, and mPage/mPageCount track where paging
 * stands.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.InfoListAdapter;
import com.dorvivia.chuanglibao.activity.InfoDetailActivity;
import com.dorvivia.chuanglibao.bean.InfoList2OnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.InfoListContract;
import com.dorvivia.chuanglibao.mvp.presenter.InfoListPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InfoListView extends BaseView implements InfoListContract.View{

    private View mView;
    private LayoutInflater mInflater;

    private InfoListPresenter mPresenter;
    private String mMerchantNo;

    private PullToRefreshListView mListView;
    //下拉时间
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last refresh as HH:mm:ss, passed to CommonUtils.initListView with each refresh.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    // 第几页
    private int mPage = 1;
    // 每页个数
    private final int mPageSize = 10;
    // 总页数
    private int mPageCount;

    /**
     * Message category read from the intent's "type" extra (default 0) and sent with every page
     * request.
     */
    private int mType = 0;

    private InfoListAdapter mAdapter;
    /**
     * Rows shown by the adapter; refreshes clear it and later pages append to it.
     */
    private ArrayList<MainInfoOutBean.ItemData> mListUse = new ArrayList<>();

    public InfoListView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(InfoListPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_4"),null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData(){
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);

        ArrayList<MainInfoOutBean.ItemData> listInfo = (ArrayList<MainInfoOutBean.ItemData>) ((Activity) mContext).getIntent().getSerializableExtra("data");
        mListUse.clear();
        // The adapter is made here only when the intent carried rows; otherwise it stays null
        // until the first successful load.
        if (listInfo != null && listInfo.size() >0) {
            mListUse.addAll(listInfo);
            mAdapter = new InfoListAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        }

        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down restarts at page 1, and the request goes out only when the merchant
                // has a non-empty number.
                mPage = 1;
                // 更新时间
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);

                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                    UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                    if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                        InfoList2OnBean bean = new InfoList2OnBean(merchant.getMerchantNo(), mPageSize, mPage, mType);
                        mPresenter.getMesList(bean, 1, mListView);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // mPage is raised before the request; getMesListSuccess brings it back down when
                // the server reports fewer pages.
                mPage++;
                // 更新时间
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);

                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                    UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                    if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                        InfoList2OnBean bean = new InfoList2OnBean(merchant.getMerchantNo(), mPageSize, mPage, mType);
                        mPresenter.getMesList(bean, 2, mListView);
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions are offset by one, so row position 1 maps to mListUse index 0. The row
                // is copied into a MessageOutBean.Item because InfoDetailView reads that type from
                // "infoBean".
                MainInfoOutBean.ItemData itemData = mListUse.get(position - 1);
                MessageOutBean.Item item = new MessageOutBean.Item();
                if (itemData != null) {
                    item.setMessTitle(itemData.getMessTitle());
                    item.setMessContent(itemData.getMessContent());
                    item.setNotifyTime(itemData.getNotifyTime());
                }
                Intent intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("infoBean", item);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void getMesListSuccess(ArrayList<MainInfoOutBean.ItemData> list, int pageCount, int type, PullToRefreshListView listView) {
        // Handles a loaded page: mode 1 replaces the list and mode 2 appends, with total pages
        // from the server.
        mPageCount= pageCount;

        if (type == 1) {
            mListUse.clear();
            // A refresh that returns null or an empty list shows the "nodata" message and leaves
            // the list empty.
            if (list != null && list.size() == 0 || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        } else if (type == 2) {
            // The last page is still appended after the "isbottom" toast.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            } else if (mPage > mPageCount) {
                if (mPageCount == 0) {
                    mPageCount = 1;
                }
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }
        // With no adapter yet, one is made from the returned rows, even if there are none.
        if (mAdapter == null) {
            mListUse.clear();
            if (list != null && list.size() >0) {
                mListUse.addAll(list);
            }
            mAdapter = new InfoListAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);

        } else {
            // Otherwise new rows are appended and handed to the existing adapter; after a mode-1
            // clear this amounts to replacing the list.
            if (list != null && list.size() >0) {
                for (MainInfoOutBean.ItemData itemData : list) {
                    mListUse.add(itemData);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
