/*
 * Shows a paged feed of posts in a pull-to-refresh list, loading pages of 20 through the
 * presenter. Pulling down reloads page 1 and replaces the rows; pulling up requests the next page
 * and appends it. The presenter answers through getPyqInfoSuccess with a flag naming the kind of
 * load, and that method keeps mPage within the reported page count. setPresenter must be called
 * before obtainRootView, since initData starts the first load.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.CircleAdapter;
import com.dorvivia.chuanglibao.activity.PushPyqActivity;
import com.dorvivia.chuanglibao.bean.FriendOutBean.GraphicSharing2;
import com.dorvivia.chuanglibao.bean.ShareOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.PyqContract;
import com.dorvivia.chuanglibao.mvp.presenter.PyqPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PyqView extends BaseView implements PyqContract.View {
    private View mView;
    private PullToRefreshListView mListView;
    private CircleAdapter mAdapter;
    private PyqPresenter mPresenter;
    /**
     * Current page, 1-based; advanced by pull-up and pulled back by getPyqInfoSuccess when it
     * passes the last page.
     */
    private int mPage = 1;
    private final int mPageSize = 20;
    private int mPageCount;
    /**
     * Backing list handed to CircleAdapter once, then cleared or grown in place.
     */
    private ArrayList<GraphicSharing2> mListUse = new ArrayList<GraphicSharing2>();
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last load as HH:mm:ss, for example "14:05:09", passed to
     * CommonUtils.initListView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    private LayoutInflater mInflater;

    public PyqView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(PyqPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_pyq"),null);

        initView();
        initData();

        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    /**
     * listview刷新
     */
    private void initData() {
        ShareOnBean bean = new ShareOnBean(AppConfig.AgentID+"",mPage+"",mPageSize+"");
        // Flag 1 marks a full reload, so the first page replaces any existing rows.
        mPresenter.getPyqInfo(bean, mListView, 1);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        // BOTH enables both the pull-down and the pull-up gesture.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                ShareOnBean bean = new ShareOnBean(AppConfig.AgentID+"",mPage+"",mPageSize+"");
                mPresenter.getPyqInfo(bean, mListView, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; if the server has no such page,
                // getPyqInfoSuccess moves it back.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                ShareOnBean bean = new ShareOnBean(AppConfig.AgentID+"",mPage+"",mPageSize+"");
                mPresenter.getPyqInfo(bean, mListView, 2);
            }
        });
    }

    public void rightIconClick() {
        mContext.startActivity(new Intent(mContext, PushPyqActivity.class));
    }

    @Override
    public void getPyqInfoSuccess(ArrayList<GraphicSharing2> list, int pageCount, PullToRefreshListView listView, int flag) {
        this.mPageCount = pageCount;
        /** 下拉刷新方式 */
        if (flag == 1) {
            // A reload clears the rows before the append below, so the new page replaces the old
            // data instead of adding to it.
            mListUse.clear();
            /** 没有返回数据 */
            if ((list != null && list.size() == 0) || list == null) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
            /** 上拉加载方式 */
        } else if (flag == 2) {
            // A page equal to the count is the last one: the bottom notice shows, but its rows are
            // still appended.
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

        /** 判断mAdapter是否已创建 */
        if (mAdapter == null) {
            // The first success creates the adapter over mListUse; later ones append to the same
            // list and pass it back through setData.
            mListUse.clear();
            if (list != null && list.size() > 0) {
                mListUse.addAll(list);
            }
            mAdapter = new CircleAdapter(mListUse, mContext);

            mListView.setAdapter(mAdapter);
        } else {
            if (list != null && list.size() > 0) {
                for (GraphicSharing2 b : list) {
                    mListUse.add(b);
                }
            }

            mAdapter.setData(mListUse);
        }
    }
}
