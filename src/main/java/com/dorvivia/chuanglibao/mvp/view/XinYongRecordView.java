/*
 * Shows a merchant's credit score as a marker on a coloured strip, lists credit records in a
 * pull-to-refresh list, and lets the user share the strip area. obtainRootView inflates the
 * layout, binds the views in initView, then runs initData; initView must come first because
 * initData uses the bound views. initData places and colours the marker from the "yudianfen" extra
 * on the hosting Activity's intent, starts the first load and sets up pull-down refresh. Each load
 * goes through the presenter with the merchant number from the global user info, and the presenter
 * returns results through getDataSuccess, which fills the count text and the list adapter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.XinYongRecordAdapter;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainTwoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.XinYongRecordContract;
import com.dorvivia.chuanglibao.mvp.presenter.XinYongRecordPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XinYongRecordView extends BaseView implements XinYongRecordContract.View, View.OnClickListener {

    /**
     * Set through setPresenter, and it must be set before obtainRootView, because initData calls
     * getData whenever a merchant number exists.
     */
    private XinYongRecordPresenter mPresenter;

    public XinYongRecordView(Context context) {
        super(context);
    }

    private View mView;

    public void setPresenter(XinYongRecordPresenter presenter){
        mPresenter = presenter;
    }

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private PullToRefreshListView mListView;
    private XinYongRecordAdapter mAdapter;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Holds the view's creation time until the first pull-down replaces it with the time of that
     * pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    private TextView mNumTxt;//加分次数
    private TextView mFlagTxt;//分数标记
    private PercentRelativeLayout mPerrealay;


    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_xinyong_record"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
        mNumTxt = ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "text_total_count"));
        mFlagTxt = ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "tv_tip"));
        mPerrealay = ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "layout_xuanyao_root"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "text_xuanyao_share"), this);
    }

    private void initData() {
        // mContext must be an Activity whose intent carries extras. Bundle.getInt returns 0 when
        // the key is absent, which gives the red marker and no shift.
        int searchTime = ((Activity) mContext).getIntent().getExtras().getInt("yudianfen");
        // Splits the screen width, less 40dp, into five equal bands, one for each 200 points of
        // score. For example, with a width of 1080px and 40dp equal to 120px, each band is (1080 -
        // 120) / 5 = 192px.
        int wdith = (WholeConfig.mScreenWidth - CommonUtils.dip2px(mContext,40))/5;
        // Integer math truncates the shift. With 192px bands, a score of 500 moves the marker 500
        // * 192 / 200 = 480px to the right.
        int trans = (searchTime*wdith)/200;
        // The bounds are strict, so a score of exactly 600 fails the 600 test and gets the green
        // icon, and exactly 200 gets the red one.
        if(searchTime >800){
            mFlagTxt.setBackground(ContextCompat.getDrawable(mContext,MResource.getIdByName(mContext, "mipmap", "icon_tip_blue")));
        }else if(searchTime >600){
            mFlagTxt.setBackground(ContextCompat.getDrawable(mContext,MResource.getIdByName(mContext, "mipmap", "icon_tip_bgcoloor")));
        }else if(searchTime >400){
            mFlagTxt.setBackground(ContextCompat.getDrawable(mContext,MResource.getIdByName(mContext, "mipmap", "icon_tip_green")));
        }else if(searchTime >200){
            mFlagTxt.setBackground(ContextCompat.getDrawable(mContext,MResource.getIdByName(mContext, "mipmap", "icon_tip_yellow")));
        }else{
            mFlagTxt.setBackground(ContextCompat.getDrawable(mContext,MResource.getIdByName(mContext, "mipmap", "icon_tip_red")));
        }
        mFlagTxt.setText(searchTime+"");
        // A zero-length translation with setFillAfter moves the marker to its offset at once and
        // keeps it there. The view's layout position does not change.
        TranslateAnimation animation = new TranslateAnimation(0,trans,0,0);
        animation.setFillAfter(true);
        animation.setDuration(0);
        mFlagTxt.startAnimation(animation);


        // The pull-down handler calls this again with the new time.
        CommonUtils.initListView(mListView,mLastUpdateTime);

        // With no merchant number, neither this first load nor any later pull-down sends a
        // request, so the list stays unset.
        if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
            RainOnBean bean = new RainOnBean(WholeConfig.mUserInfo.getMerchant().getMerchantNo());
            mPresenter.getData(bean,mListView);
        }

        // Only pulling from the start is enabled, so the empty pull-up handler below is not
        // triggered in this mode.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The timestamp is updated before the merchant check, so it changes even when no
                // request is sent.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                if(WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getMerchant() == null
                        || TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                    return;
                }
                RainOnBean bean = new RainOnBean(WholeConfig.mUserInfo.getMerchant().getMerchantNo());
                mPresenter.getData(bean,mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void getDataSuccess(RainTwoOutBean.Item item) {
        ArrayList<RainTwoOutBean.RainCreditItem> list = null;
        if(item != null){
            // A null item leaves the previous count text unchanged. A non-null item with count 3
            // shows "3次加分".
            mNumTxt.setText(String.format("%d次加分",item.getCount()));
            list = item.getRainCredit();
        }
        // A null or empty list is replaced by a new empty list, so the adapter always receives a
        // non-null list and any earlier records are cleared.
        if(list == null || list.size() ==0){
            list = new ArrayList<>();
        }
        // The adapter is created and attached only on the first result. Later results reuse it
        // through setData.
        if(mAdapter != null){
            mAdapter.setData(list);
        }else{
            mAdapter = new XinYongRecordAdapter(mContext,list);
            mListView.setAdapter(mAdapter);
        }
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == MResource.getIdByName(mContext, "id", "text_xuanyao_share")){
            OnekeyShare oks2 = new OnekeyShare();
            //关闭sso授权
            oks2.disableSSOWhenAuthorize();
            // Removes these four platforms from the share menu.
            oks2.addHiddenPlatform(TencentWeibo.NAME);
            oks2.addHiddenPlatform(QQ.NAME);
            oks2.addHiddenPlatform(SinaWeibo.NAME);
            oks2.addHiddenPlatform(QZone.NAME);

            // The shared content is the percent layout that holds the score strip.
            oks2.setViewToShare(mPerrealay);
            //启动分享GUI
            oks2.show(mContext);
        }
    }
}
