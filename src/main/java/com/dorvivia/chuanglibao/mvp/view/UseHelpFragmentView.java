/*
 * Shows a paged list of help videos with pull-to-refresh at both ends, and offers a share popup
 * for a link and title. Pull-down and the first load ask the presenter for page 1 with mode 1,
 * which replaces the list. Pull-up asks for the next page with mode 2, which appends. The
 * presenter reports back through getVideoSucess, which keeps mPage within the page count it
 * reports and fills mListUse, the one list shared with the adapter. setPresenter and setData must
 * run before loaData or any refresh, since every request uses mPresenter and sends mType.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.UserHelpAdapter;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.UseHelpFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.UseHelpFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.PopWindowUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UseHelpFragmentView extends BaseView implements UseHelpFragmentContract.View {
    private LayoutInflater mInflater;
    private View mView;
    //分享dialog
    private PopupWindow mShareDialog;
    private UseHelpFragmentPresenter mPresenter;
    private UserHelpAdapter mAdapter;
    private PullToRefreshListView mListView;
    /**
     * Category sent with every request. It is set through setData before the first load; otherwise
     * it stays 0.
     */
    private int mType;
    private SimpleDateFormat mDateFormat2;
    /**
     * Time text shown on the list's refresh header. It is reset to the current time before each
     * request.
     */
    private String mLastUpdateTime;
    //默认的页数
    private int mPage = 1;
    /**
     * Number of items asked for per page; no pull changes it.
     */
    private final int mPageSize = 10;
    /**
     * Set in intData and passed to CommonUtils.shareWx from inside the anonymous share click
     * handlers.
     */
    private UseHelpFragmentView mUseHelpFragmentView;
    /**
     * Total pages as last reported by the presenter; compared with mPage to find the end of the
     * list.
     */
    private int mPageCount;
    /**
     * Backing list handed to the adapter. It is cleared on a mode 1 result and extended on a mode
     * 2 result.
     */
    private ArrayList<VideoOutBean.Data.Video> mListUse = new ArrayList<>();

    public UseHelpFragmentView(Context context) {
        super(context);
        // The same pattern is reused for every later refresh stamp.
        mDateFormat2 = new SimpleDateFormat(
                "HH:mm:ss");
        mLastUpdateTime = mDateFormat2.format(new Date(System
                .currentTimeMillis()));
        mInflater = LayoutInflater.from(mContext);
    }


    public void setPresenter(UseHelpFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout and view ids are looked up by name at run time through MResource.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_help"), null);
        // Views must be found before intData wires its listeners to mListView.
        intView();
        intData();
        return mView;
    }

    public void setData(int type) {
        this.mType = type;
    }

    private void intView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    private void intData() {
        mUseHelpFragmentView = UseHelpFragmentView.this;
        //设置listview的上拉和下拉刷新以及刷新时间
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, and mode 1 tells getVideoSucess to replace
                // the list.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getVideo(mPageSize, mPage, mType, AppConfig.AgentID, mListView, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mPage advances before the request. If the result shows it went past the last
                // page, getVideoSucess moves it back.
                mPage++;
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getVideo(mPageSize, mPage, mType, AppConfig.AgentID, mListView, 2);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    public void loaData() {
        // Uses the current mPage, which is 1 on first use, and mode 1 so the result replaces
        // whatever the list holds.
        mPresenter.getVideo(mPageSize, mPage, mType, AppConfig.AgentID, mListView, 1);
    }

    /**
     * 分享
     */
    public void share(final String url, final String title) {
        // A null or empty url shows a failure toast instead of the popup.
        if (!TextUtils.isEmpty(url)) {
            View mPriceView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "dialog_share"), null);

            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, title, "",
                            MResource.getIdByName(mContext, "drawable", "logo"), url , Wechat.NAME, mUseHelpFragmentView);
                    // mShareDialog is assigned below, after the handlers are set. Only a click
                    // inside the shown popup can run this, so the field is set by then.
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, title, "",
                            MResource.getIdByName(mContext, "drawable", "logo"), url , WechatMoments.NAME, mUseHelpFragmentView);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });
            // Stored so each of the three buttons can dismiss the popup.
            mShareDialog = PopWindowUtil.showPopWindow(mPriceView, mView);

        } else {
            showToast("分享失败");
        }
    }

    @Override
    public void getVideoSucess(int PageCount, ArrayList<VideoOutBean.Data.Video> data, int type) {
        // The count is stored before the checks below, so mode 2 compares mPage with the newest
        // total.
        this.mPageCount = PageCount;
        if (type == 1) {
            mListUse.clear();
            // A null or empty first page leaves the list cleared and shows the no-data toast; the
            // adapter is still set up below.
            if (data == null || (data != null && data.size() == 0)) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "nodata")));
            }
        } else if (type == 2) {
            // Landing exactly on the last page shows the bottom toast but still appends that
            // page's items.
            if (mPage == mPageCount) {
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
            } else if (mPage > mPageCount) {
                mPageCount = mPageCount == 0 ? 1 : mPageCount;
                mPage = mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "isbottom")));
                return;
            }
        }
        // The first result creates the adapter over mListUse. Later results change mListUse in
        // place and hand it to setData again.
        if (mAdapter == null) {
            // Clearing before refilling makes the new adapter start with exactly this result's
            // items.
            mListUse.clear();
            if (data != null && data.size() > 0) {
                mListUse.addAll(data);
            }
            mAdapter = new UserHelpAdapter(mListUse, mContext, this);
            mListView.setAdapter(mAdapter);
        } else {
            if (data != null && data.size() > 0) {
                for (VideoOutBean.Data.Video video : data) {
                    mListUse.add(video);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
