/*
 * Builds the home screen in obtainRootView, which inflates the layout, finds the views and then
 * starts loading: the banner and manager requests go out at once, and a cached user is shown and
 * fetched again. The Success callbacks fill the views and keep state in WholeConfig;
 * getUserSuccess chains the announcement request and getManagerSucess chains the manager login.
 * Pulling down fetches the user again. Every row and entry click only shows a login prompt until
 * WholeConfig.mIsLogin is true.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.activity.DaiLiActivity;
import com.dorvivia.chuanglibao.activity.HandbookActivity;
import com.dorvivia.chuanglibao.activity.IncomeActivity;
import com.dorvivia.chuanglibao.activity.InfoListActivity;
import com.dorvivia.chuanglibao.activity.JwxfActivity;
import com.dorvivia.chuanglibao.activity.ManagerActivity;
import com.dorvivia.chuanglibao.activity.RealNameActivity;
import com.dorvivia.chuanglibao.activity.ScanTypeActivity;
import com.dorvivia.chuanglibao.activity.ShareActivity;
import com.dorvivia.chuanglibao.activity.ShareSaveActivity;
import com.dorvivia.chuanglibao.activity.UpgradeActivity;
import com.dorvivia.chuanglibao.activity.UseHelpActivity;
import com.dorvivia.chuanglibao.activity.UserXieyiActivity;
import com.dorvivia.chuanglibao.activity.VideoActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.BannerOutBean;
import com.dorvivia.chuanglibao.bean.InfoListOnBean;
import com.dorvivia.chuanglibao.bean.MainInfoOutBean;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MainFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.MainFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home screen view of the normal (not hidden) mode. It shows the banner and marquee (1057), the
 * announcements and must-read notes (1109), the manager levels (1106) and the user (1017, pulled
 * down to refresh), and opens the home-level screens from a grid of entries.
 */
public class MainFragmentView extends BaseView implements MainFragmentContract.View, View.OnClickListener {
    /**
     * Root inflated by obtainRootView; each call inflates a new root and rebinds all the view
     * fields below.
     */
    private View mView;
    /**
     * Strip under the status bar, sized in initData to the bar's height.
     */
    private View mTransView;
    private LayoutInflater mInflater;
    private PullToRefreshScrollView mScrollView;
    private LinearLayout mBannerLayout;
    /**
     * Marquee text, filled from the message of the banner reply.
     */
    private TextView mPaomadeng;
    private TextView mUserName;
    private TextView mUserPhone;
    private TextView mNoticeTxt;
    private TextView mRequiredTxt;
    /**
     * Row listing the offered manager levels; it keeps its layout text if no level has a name.
     */
    private TextView mManagerTxt;

    /**
     * Set by setmPresenter and used from initData onward, so it must not be null when
     * obtainRootView runs.
     */
    private MainFragmentPresenter mPresenter;
    /**
     * First pages of the two announcement kinds, handed to InfoListActivity as "data".
     */
    private ArrayList<MainInfoOutBean.ItemData> mNoticeList;
    /**
     * Null until getInfoListSuccess runs; replaced on each later reply.
     */
    private ArrayList<MainInfoOutBean.ItemData> mRequiredList;
    /**
     * 24-hour clock, so 2:05:09 PM prints as 14:05:09.
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * This first value is what initData passes to initScrollView; each pull down replaces it.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    /**
     * mContext is cast to Activity in initData, so it must be an Activity.
     */
    public MainFragmentView(Context context) {
        super(context);
        // mContext is already set by the BaseView constructor, so the inflater can be made here.
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView, because initData uses mPresenter right away.
     */
    public void setmPresenter(MainFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Order matters: initView must bind the fields before initData uses them, and initData starts
     * requests whose callbacks write to those fields.
     */
    @Override
    public View obtainRootView() {
        // With a null parent the root's own layout_ attributes are not applied when it is
        // inflated.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_main"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Finds the views by resource names resolved at run time through MResource, then routes every
     * clickable row and entry to onClick.
     */
    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mScrollView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scollview"));
        mBannerLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "banner_layout"));
        mPaomadeng = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "paomadeng"));
        mUserName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "user_name"));
        mUserPhone = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "user_phone"));
        mNoticeTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "notice_txt"));
        mRequiredTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "required_txt"));
        mManagerTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "manager_txt"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "notice_txt"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "required_txt"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "manager_txt"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_scantype"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_income"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_jwxf"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_upgrade"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_daili"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_manager"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_video"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_usehelp"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_handbook"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_share"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_sharesave"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_realname"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "entry_xieyi"), this);
    }

    /**
     * Runs once per root: sizes the status strip, starts the first requests and sets up pull-down
     * refresh. The status-bar height call casts mContext to Activity and throws ClassCastException
     * for any other context.
     */
    private void initData() {
        //设置透明栏高度
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // With a height of 0 or less the strip keeps the visibility given in the layout.
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            // LinearLayout.LayoutParams assumes the strip's parent in the layout is a
            // LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mTransView.setLayoutParams(params);
        }

        //获取滚动图、跑马灯以及经理人信息
        if (NetUtil.isConnectionNet(mContext)) {
            // Both requests go out together and do not depend on the user being known.
            mPresenter.getBannerInfo();
            mPresenter.getManagerInfo();
        } else {
            // Offline, this view does not ask for the banner or manager levels again until a new
            // root is built; pulling down fetches only the user.
            ToastUtils.showToast(mContext, "当前无网络连接");
        }

        //传过来了登录信息: shown at once, then reloaded; the announcements follow the reload
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            // The cached user is shown before the network answers, so the header is filled even
            // offline.
            showUser(WholeConfig.mUserInfo);
            String mchtNos = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            if (NetUtil.isConnectionNet(mContext)) {
                if (!TextUtils.isEmpty(mchtNos)) {
                    // The scroll view travels with the request, as in the pull-down handler, so
                    // the request path can end a refresh.
                    mPresenter.getUserInfo(mchtNos, mScrollView);
                }
            } else {
                ToastUtils.showToast(mContext, "当前无网络连接");
            }
        }

        // initScrollView takes the time string; the pull handler calls it again with a fresh one.
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        // Only pulling from the top is enabled, so the pull-up callback stays empty.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // OnRefreshListener2 needs both pull callbacks, hence the empty one below.
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Stamped at the start of each pull, for example 14:05:09.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                // The user in memory first, then the merchant number saved under "mchtNo". Every
                // branch without a request ends the refresh itself.
                String mchtNo = "";
                // The merchant number in memory wins over the saved one; the saved one covers the
                // case where no user is cached yet.
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                    mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                } else {
                    mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
                }
                // Without this call the view would stay in its refreshing state, since no request
                // runs to end it.
                if (!NetUtil.isConnectionNet(mContext)) {
                    ToastUtils.showToast(mContext, "当前无网络连接");
                    mScrollView.onRefreshComplete();
                } else if (TextUtils.isEmpty(mchtNo)) {
                    // An empty or null number means there is no user to fetch, so the refresh just
                    // ends.
                    mScrollView.onRefreshComplete();
                } else {
                    mPresenter.getUserInfo(mchtNo, mScrollView);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Fills the header with the name, or 未实名 when it is empty; an empty phone leaves the previous
     * text in place.
     */
    private void showUser(UserInfoOutBean.Data bean) {
        UserInfoOutBean.Merchant merchant = bean.getMerchant();
        // Both callers already check this; the guard returns early for any other caller.
        if (merchant == null) {
            return;
        }
        if (!TextUtils.isEmpty(merchant.getName())) {
            mUserName.setText(merchant.getName());
        } else {
            mUserName.setText("未实名");
        }
        if (!TextUtils.isEmpty(merchant.getPhoneNumber())) {
            mUserPhone.setText(merchant.getPhoneNumber());
        }
    }

    /**
     * The login check comes first, so while logged out even the announcement rows only prompt.
     */
    @Override
    public void onClick(View view) {
//        如果登录状态检测为false,提示请登录
        if (!WholeConfig.mIsLogin) {
            OwnerUtils.pleaseLogin(mContext, false);
            return;
        }
        // An if chain, not a switch: ids resolved by MResource are run-time values, and switch
        // cases need constants.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "notice_txt")) {
            // mNoticeList is null until the announcement reply arrives, and then null is sent as
            // data.
            startInfoList(1, mNoticeList);
        } else if (id == MResource.getIdByName(mContext, "id", "required_txt")) {
            startInfoList(2, mRequiredList);
        } else if (id == MResource.getIdByName(mContext, "id", "manager_txt")
                || id == MResource.getIdByName(mContext, "id", "entry_manager")) {
            // The manager row and the manager entry open the same screen.
            mContext.startActivity(new Intent(mContext, ManagerActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_scantype")) {
            mContext.startActivity(new Intent(mContext, ScanTypeActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_income")) {
            mContext.startActivity(new Intent(mContext, IncomeActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_jwxf")) {
            mContext.startActivity(new Intent(mContext, JwxfActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_upgrade")) {
            mContext.startActivity(new Intent(mContext, UpgradeActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_daili")) {
            mContext.startActivity(new Intent(mContext, DaiLiActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_video")) {
            mContext.startActivity(new Intent(mContext, VideoActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_usehelp")) {
            mContext.startActivity(new Intent(mContext, UseHelpActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_handbook")) {
            mContext.startActivity(new Intent(mContext, HandbookActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_share")) {
            mContext.startActivity(new Intent(mContext, ShareActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_sharesave")) {
            mContext.startActivity(new Intent(mContext, ShareSaveActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_realname")) {
            mContext.startActivity(new Intent(mContext, RealNameActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "entry_xieyi")) {
            mContext.startActivity(new Intent(mContext, UserXieyiActivity.class));
        }
    }

    /**
     * type 1 = 公告, 2 = 必读; the list is the first page InfoListActivity shows before it pages on.
     */
    private void startInfoList(int type, ArrayList<MainInfoOutBean.ItemData> list) {
        // The type chooses the announcement kind; the list rides along as a Serializable ArrayList
        // extra.
        Intent intent = new Intent(mContext, InfoListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", list);
        mContext.startActivity(intent);
    }

    @Override
    public void getBannerInfoSuccess(List<BannerOutBean> bannerOutBean, String url) {
        // The reply's message is the marquee text; the literal "null" counts as empty.
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            mPaomadeng.setText(url);
        } else {
            mPaomadeng.setText("");
        }
        // Old pictures go first, so a repeated reply does not stack banners.
        mBannerLayout.removeAllViews();
        // A null list leaves the row empty, while the marquee is already updated.
        if (bannerOutBean == null) {
            return;
        }
        // bean is final so each click listener captures its own banner.
        for (final BannerOutBean bean : bannerOutBean) {
            // Entries without a picture path are skipped, so the row may hold fewer pictures than
            // the list has entries.
            if (bean == null || TextUtils.isEmpty(bean.getBannerUrl())) {
                continue;
            }
            // One screen-wide picture per banner; the picture path is relative to FileUrl.
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each picture is one screen wide, so the row is as wide as the screen times the
            // number of pictures shown; three pictures make three screen widths.
            image.setLayoutParams(new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            // Picasso loads asynchronously; the picture fills in after the view is added.
            Picasso.with(mContext).load(UrlConfig.FileUrl + bean.getBannerUrl()).into(image);
            // A banner with a target page opens it.
            if (!TextUtils.isEmpty(bean.getPonitUrl())) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title is passed empty; the url is the banner's target as received,
                        // not prefixed with FileUrl.
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("TopTitle", "")
                                .putExtra("url", bean.getPonitUrl()));
                    }
                });
            }
            mBannerLayout.addView(image);
        }
    }

    @Override
    public void getInfoListSuccess(MainInfoOutBean.Announcement appMessage, MainInfoOutBean.Announcement companyMessage) {
        // Either kind may be missing; the row then reads "暂无".
        mNoticeList = appMessage != null ? appMessage.getData() : null;
        mRequiredList = companyMessage != null ? companyMessage.getData() : null;
        // A list whose first title is empty, or an empty list, reads 公告：暂无.
        mNoticeTxt.setText("公告：" + firstTitle(mNoticeList));
        mRequiredTxt.setText("必读：" + firstTitle(mRequiredList));
    }

    /**
     * Returns the first item's title, or 暂无 when the list is null or empty, its first item is
     * null, or that title is empty; later items are never consulted.
     */
    private String firstTitle(ArrayList<MainInfoOutBean.ItemData> list) {
        if (list != null && list.size() > 0 && list.get(0) != null && !TextUtils.isEmpty(list.get(0).getMessTitle())) {
            return list.get(0).getMessTitle();
        }
        return "暂无";
    }

    @Override
    public void getManagerInfoSuccess(List<ManagerOutBean> managerOutBean, String url) {
        // The names of the offered levels (客户经理, 代理 ...) on one row that opens ManagerActivity.
        StringBuilder sb = new StringBuilder();
        if (managerOutBean != null) {
            for (ManagerOutBean bean : managerOutBean) {
                if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                    // Two spaces go only between names, so 客户经理 and 代理 give 客户经理  代理 with nothing
                    // at the ends; nameless or null levels are skipped.
                    if (sb.length() > 0) {
                        sb.append("  ");
                    }
                    sb.append(bean.getName());
                }
            }
        }
        // With no named level the row keeps its previous text.
        if (sb.length() > 0) {
            mManagerTxt.setText(sb.toString());
        }
    }

    @Override
    public void loginMangerSuccess(ManagerInfoBean bean) {
        // Cached globally, as the hidden-mode home does, so manager pages need no new login.
        WholeConfig.mManagerInfo = bean;
    }

    /**
     * The flag is written into the cached merchant object, so every reader of
     * WholeConfig.mUserInfo sees it.
     */
    @Override
    public void getManagerSucess() {
        // The merchant's region is supported now; log in to the manager with the configured id.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            WholeConfig.mUserInfo.getMerchant().setIsSupport(1);
            // Without a phone number there is no login, and mManagerInfo stays as it was.
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber())) {
                // The agent id comes from the string resource GuanJiaAgendId, looked up by name.
                String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                mPresenter.loginManger(guanJiaAgendId, WholeConfig.mUserInfo.getMerchant().getPhoneNumber());
            }
        }
    }

    /**
     * Runs after each user fetch that succeeds, including pull-down ones, so each refresh resends
     * the broadcast and reloads the announcements.
     */
    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean) {
        // A successful user fetch marks the app as logged in and replaces the global user info.
        // The "UserInfo" broadcast lets other receivers reload.
        WholeConfig.mIsLogin = true;
        WholeConfig.mUserInfo = bean;
        // The globals are set before the broadcast, so receivers that read WholeConfig see the new
        // user.
        Intent intent = new Intent("UserInfo");
        mContext.sendBroadcast(intent);
        // A null bean or merchant leaves the header and the announcements as they were.
        if (bean != null && bean.getMerchant() != null) {
            showUser(bean);
            //获取公告: the first page, the same size InfoListActivity pages with
            if (!TextUtils.isEmpty(bean.getMerchant().getMerchantNo())) {
                // Chained here rather than in initData, so the announcements use the freshly
                // fetched merchant number.
                mPresenter.getInfoList(new InfoListOnBean(bean.getMerchant().getMerchantNo(), 10, 1));
            }
        }
    }
}
