/*
 * Loads and shows a paged, pull-to-refresh message list, sending each fetch to a presenter that
 * answers through getMessageSuccess. Pull-down resets the page to 1 and asks with type 1, which
 * replaces the list. Pull-up moves to the next page and asks with type 2, which appends to it. The
 * refresh listener and the callback share mPage, mPageCount and mListUse, and mListUse is the list
 * handed to the adapter. setmPresenter must be called before loaData or any pull, and
 * obtainRootView must run first so the list view exists.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.InfoAdapter;
import com.dorvivia.chuanglibao.activity.InfoDetailActivity;
import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.InfoContract;
import com.dorvivia.chuanglibao.mvp.presenter.InfoPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InfoView extends BaseView implements InfoContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private PullToRefreshListView mListView;
    private InfoAdapter mAdapter;
    private View mTransView;
    private final int mPageSize=10;
    private int mPage=1;
    /**
     * Total page count from the last successful response, used to pull mPage back when paging runs
     * past the end.
     */
    private int mPageCount;
    /**
     * Stays empty until the logged-in user has a merchant number; refreshMerchantNo only
     * overwrites it with a non-empty value, so an earlier number survives if the user info later
     * lacks one.
     */
    private String mMerchantNo="";
    private ArrayList<MessageOutBean.Item> mListUse=new ArrayList<>();
    private InfoPresenter mPresenter;
    private SimpleDateFormat mDateFormat2=new SimpleDateFormat("HH:mm:ss");
    /**
     * Label for the list's last update, in 24-hour hours:minutes:seconds form such as 14:05:09; it
     * is reset on every pull.
     */
    private String mLastUpdateTime=mDateFormat2.format(new Date(System.currentTimeMillis()));
    public void setmPresenter(InfoPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
    public InfoView(Context context) {
        super(context);
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        // Resource ids are resolved by name at runtime through MResource rather than through
        // generated constants.
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_4"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listview"));
        mTransView = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","trans"));
    }

    private void initData() {
        // When a status bar height is reported, the spacer is shown and sized to full screen width
        // by that height, so the content starts below the status bar.
        int mStatusHeight= CommonUtils.getStatusBarHeight((Activity) mContext);
        if (mStatusHeight>0){
            mTransView.setVisibility(View.VISIBLE);
            PercentRelativeLayout.LayoutParams params=new PercentRelativeLayout.LayoutParams(WholeConfig.mScreenWidth,mStatusHeight);
            mTransView.setLayoutParams(params);
        }

        if (WholeConfig.mUserInfo!=null){
            if (WholeConfig.mUserInfo.getMerchant()!=null){
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                    mMerchantNo=WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                }
            }
        }
        //下拉刷新
        CommonUtils.initListView(mListView,mLastUpdateTime);
        // BOTH turns on pull-down and pull-up, which map to the two listener methods below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1; type 1 makes getMessageSuccess clear the old items before adding
                // the new ones.
                mPage=1;
                mLastUpdateTime=mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                refreshMerchantNo();
                mPresenter.getMessage(mMerchantNo,"10",mPage+"",1,mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page moves forward before the reply arrives; if the server has fewer pages,
                // getMessageSuccess pulls mPage back to mPageCount.
                mPage++;
                mLastUpdateTime=mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                refreshMerchantNo();
                mPresenter.getMessage(mMerchantNo,"10",mPage+"",2,mListView);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one to skip the header row that the pull-to-refresh list places at
                // position 0.
                MessageOutBean.Item item= mListUse.get(position-1);
                Intent intent=new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("infoBean",item);
                mContext.startActivity(intent);
                // Only items whose isNotifyAll flag is 1 are reported as read; the merchant id
                // goes as an empty string when there is no user or merchant.
                if (item.getIsNotifyAll()==1){
                    String MerchantId="";
                    if (WholeConfig.mUserInfo!=null){
                        if (WholeConfig.mUserInfo.getMerchant()!=null){
                             MerchantId= ""+WholeConfig.mUserInfo.getMerchant().getID();
                        }
                    }
                    mPresenter.remarkRead(item.getSMSPushID()+"",MerchantId);
                }
            }
        });
    }

    private void refreshMerchantNo() {
        if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
            mMerchantNo=WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
    }

    /**
     * Without a login it only prompts for login and fetches nothing; otherwise it fetches the
     * current page as type 1, so the list is replaced.
     */
    public void loaData() {
        if (!WholeConfig.mIsLogin){
            OwnerUtils.pleaseLogin(mContext,false);
            return;
        }
        refreshMerchantNo();
        mPresenter.getMessage(mMerchantNo,"10",mPage+"",1,mListView);
    }

    @Override
    public void getMessageSuccess(ArrayList<MessageOutBean.Item> mList,int PageCount,int Type) {
        // When AppConfig.ISHIDE is set, the reply is discarded and treated as empty with zero
        // pages.
        if (AppConfig.ISHIDE){
            mList=null;
            PageCount=0;
        }
        mPageCount=PageCount;
        // Type 1 clears the shown items first and shows the no-data toast when the reply is null
        // or empty.
        if (Type==1){
            mListUse.clear();
            if (mList!=null&&mList.size()==0||mList==null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        } else if (Type==2){
            // At the last page, the toast is shown and the items are still appended. Past the end,
            // for example with 3 pages and mPage at 4, mPage is set back to 3 and nothing is
            // appended. A count of 0 sets mPage to 1.
            if (mPage==mPageCount){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            } else if(mPage>mPageCount){
                if (mPageCount==0){
                    mPageCount=1;
                }
                mPage=mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
                return;
            }
        }
        // The first reply builds the adapter over mListUse; later replies append to mListUse and
        // pass it to setData. For type 1, the earlier clear turns this append into a replacement.
        if (mAdapter==null){
            mListUse.clear();
            if (mList!=null&&mList.size()>0){
                mListUse.addAll(mList);
            }
            mAdapter=new InfoAdapter(mListUse, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            if (mList!=null&&mList.size()>0){
                for (MessageOutBean.Item a:mList){
                    mListUse.add(a);
                }
            }
            mAdapter.setData(mListUse);
        }
    }
}
