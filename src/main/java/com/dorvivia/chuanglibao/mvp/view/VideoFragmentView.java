/*
 * Shows one type of video as a paged list that can be pulled down to reload and pulled up for
 * more. The owner must call setmPresenter and setData before obtainRootView, because initData
 * sends the first request right away with mPresenter and mType. The pull handlers change the
 * shared page counter before each request. getVideoSucess reads page to decide whether to clear,
 * append or roll back, and it fills ListUse, the list the VideoAdapter is built on.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.VideoAdapter;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.VideoFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.VideoFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.T;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoFragmentView extends BaseView implements VideoFragmentContract.View {
    private PullToRefreshListView listview;
    private View mView;
    private VideoAdapter adapter;
    private LayoutInflater mInflater;
    private TextView count;
    private VideoFragmentPresenter mPresenter;
    /**
     * Number of items asked for in every getVideo request.
     */
    private final int pageSize = 30; //分页大小
    private Gson mGson = new Gson();
    /**
     * One-based page index, shared between the pull handlers and getVideoSucess.
     */
    private int page = 1;
    private VideoOutBean.Data dataBean;

    private SimpleDateFormat dateFormat2;
    /**
     * Wall-clock time of the latest request, formatted as e.g. "14:05:09" and passed to
     * CommonUtils.initListView.
     */
    private String lastUpdateTime;

    private int mType;

    public void setmPresenter(VideoFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public void setData(int mType) {
        this.mType = mType;
    }

    public VideoFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        dateFormat2 = new SimpleDateFormat(
                "HH:mm:ss");
        lastUpdateTime = dateFormat2.format(new Date(System
                .currentTimeMillis()));
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_video"), null);
        initView();
        initData();
        return mView;
    }

    @SuppressLint("WrongConstant")
    private void initData() {

        //进页面的时候立即请求数据
        if (NetUtil.isConnectionNet(mContext)) {
            // The first load always asks for page 1, since page starts at 1.
            mPresenter.getVideo(pageSize, page, mType, AppConfig.AgentID);
        } else {
            ToastUtils.showToast(mContext, "当前无网络连接");
        }

        // BOTH enables pull-down (reload) and pull-up (next page) on the same list.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(listview, lastUpdateTime);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from the first page; getVideoSucess then clears ListUse
                // because page is 1.
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(listview, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)) {
                    mPresenter.getVideo(pageSize, page, mType, AppConfig.AgentID);
                } else {
                    ToastUtils.showToast(mContext, "当前无网络连接");
                    // No response will come to call onRefreshComplete in getVideoSucess, so the
                    // refresh indicator is stopped here.
                    listview.onRefreshComplete();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(listview, lastUpdateTime);
                if (NetUtil.isConnectionNet(mContext)) {
                    mPresenter.getVideo(pageSize, page, mType, AppConfig.AgentID);
                } else {
                    // Nothing was loaded, so the next pull-up asks for this page again.
                    page--;
                    ToastUtils.showToast(mContext, "当前无网络连接");
                    listview.onRefreshComplete();
                }
            }
        });
    }

    private void initView() {
        listview = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    private ArrayList<VideoOutBean.Data.Video> videoList = new ArrayList<>();
    /**
     * Accumulated items across pages; this same list object is handed to the adapter and then
     * appended to.
     */
    private ArrayList<VideoOutBean.Data.Video> ListUse = new ArrayList<>();

    /**
     * 视频 成功返回数据
     */
    @Override
    @SuppressLint("WrongConstant")
    public void getVideoSucess(VideoOutBean videoOutBean) {
        // Ends the pull indicator first, whatever the result, so every path below leaves the list
        // usable.
        listview.onRefreshComplete();

        if (videoOutBean != null && videoOutBean.getnResul() == 1) {

            //得到当前的页数列表
            ArrayList<VideoOutBean.Data.Video> list = videoOutBean.getData().getVideo();

            int nPageCount = videoOutBean.getData().getPageCount();
            // Compares the requested page with the server's page count. Equal means the last page:
            // it is shown with a notice, and if it is also page 1 the old items are cleared. A
            // lower page clears only when it is page 1.
            if (page == nPageCount) {
                T.showMessage(mContext, "当前是最后一页", 2000);
                if (page == 1) {
                    ListUse.clear();
                }
            } else if (page > nPageCount) {
                // Past the end, nothing is added and page falls back to the last real page. For
                // example page 3 with nPageCount 2 becomes 2, and a count of 0 resets page to 1.
                page = nPageCount == 0 ? 1 : nPageCount;
                Toast.makeText(mContext, "没有查询到相关信息", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (page == 1) {
                    ListUse.clear();
                }
            }

            // The adapter is created on the first non-empty result and later results are appended
            // to it. An empty result leaves the list unchanged.
            if (adapter == null) {
                if (list != null && list.size() > 0) {
                    ListUse.clear();
                    ListUse.addAll(list);
                    adapter = new VideoAdapter(ListUse, mContext);
                    listview.setAdapter(adapter);
                }
            } else {
                if (list != null && list.size() > 0) {
                    for (VideoOutBean.Data.Video v : list) {
                        ListUse.add(v);
                    }
                    adapter.setData(ListUse);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Reached when the response is null or nResul is not 1. A refused next page (pull-down
            // asks for page 1) is asked for again by the next pull-up.
            if (page > 1) {
                page--;
            }
            Toast.makeText(mContext, "没有更多了..", Toast.LENGTH_SHORT).show();
        }

    }

}
