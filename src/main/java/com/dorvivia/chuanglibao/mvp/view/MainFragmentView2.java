/*
 * Builds and drives a home screen: obtainRootView inflates a layout looked up by name through
 * MResource, binds its views and click handlers, then initData asks MainFragmentPresenter2 for the
 * banner text and, when a merchant number is known, for user info. Presenter results come back
 * through the contract callbacks, which set the ticker text, store user or manager data in the
 * shared WholeConfig fields, or start activities. Every click first checks WholeConfig.mIsLogin,
 * and several targets also require the merchant check state to be 2. The two entries that set type
 * go through inWay, which may fetch and log into the manager before enterManager builds a WebView
 * URL.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.activity.ApplyCardActivity;
import com.dorvivia.chuanglibao.activity.BillDetailsActivity;
import com.dorvivia.chuanglibao.activity.MoreBillActivity;
import com.dorvivia.chuanglibao.activity.PlayActivity;
import com.dorvivia.chuanglibao.activity.RegisterActivity;
import com.dorvivia.chuanglibao.activity.ShaiFenActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.activity.YongjinActivity;
import com.dorvivia.chuanglibao.bean.ManagerInfoBean;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainOneOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.VideoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MainHideFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MainFragmentContract2;
import com.dorvivia.chuanglibao.mvp.contract.XinYongContract;
import com.dorvivia.chuanglibao.mvp.model.XinYongModel;
import com.dorvivia.chuanglibao.mvp.presenter.MainFragmentPresenter2;
import com.dorvivia.chuanglibao.mvp.presenter.XinYongPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves two contracts: MainFragmentContract2 callbacks come from the presenter given in
 * setmPresenter, while XinYongContract callbacks come from the short-lived XinYongPresenter that
 * shaiFen creates with this view.
 */
public class MainFragmentView2 extends BaseView implements MainFragmentContract2.View, XinYongContract.View, View.OnClickListener {
    private View mView;
    private View mTransView;
    private LayoutInflater mInflater;
    private PullToRefreshScrollView mScrollView;
    private TextView mPaomadeng;
    private FrameLayout mFramLayout;
    private LinearLayout mPmdLayout;
    private FrameLayout mKnowLayout;
    private TextView mYongJinTxt;
    private TextView mShareTxt;
    private FrameLayout mShareLayout;

    private MainFragmentPresenter2 mPresenter;
    /**
     * Written only by the pull-down refresh; the refresh's SharedPreferences branch declares a
     * local of the same name, so that branch leaves this field unchanged.
     */
    private String mchtNo;
    private MainHideFragment mFragment;
    /**
     * HH:mm:ss pattern, so the refresh label shows only a time of day, such as "14:05:09".
     */
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set once when the view is constructed and overwritten on each pull-down, before
     * CommonUtils.initScrollView is called again with it.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private String mKefuPhone;
    /**
     * Holds the latest dialog from playKeFu; its buttons read this field when clicked, so they
     * dismiss the dialog that was shown last.
     */
    private Dialog mPhoneDialog;

    //判断点击了还款还是计划
    private int type;


    public MainFragmentView2(Context context) {
        super(context);
        // Created once and reused by obtainRootView and playKeFu.
        mInflater =  LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView: initData calls mPresenter right away, and mFragment is
     * passed to CommonUtils.playPhone when the phone dialog is confirmed.
     */
    public void setmPresenter(MainFragmentPresenter2 presenter, MainHideFragment fragment) {
        this.mPresenter = presenter;
        this.mFragment = fragment;
    }

    @Override
    public View obtainRootView() {
        // Inflated with no parent, so the root's own layout_ attributes are not applied here.
        // initView has to run before initData because initData uses mTransView and mScrollView.
        mView =  mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_1_1"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Every id is resolved from its name at runtime, and all twelve click targets route to
     * this.onClick. share_frame is both kept as mShareLayout and registered for clicks.
     */
    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mScrollView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scollview"));
        mPaomadeng = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "paomadeng"));
        mFramLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "fram_layout"));
        mPmdLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pmd_layout"));
        mKnowLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "know_layout"));
        mYongJinTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yj_txt"));
        mShareTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "share_txt"));
        mShareLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "share_frame"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "huankuan_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "plan_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "applyCard_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "loan_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "video_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yongjin_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "share_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "kefu"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "share_frame"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "agend_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part2_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part1_layout"), this);

        // Runs last because it uses fields found above.
        initHide();
    }

    private void initHide() {
        // When AppConfig.ISHIDE is true, three layouts are removed from layout and the text of
        // mYongJinTxt is cleared; nothing in this class shows them again.
        if(AppConfig.ISHIDE) {
            mFramLayout.setVisibility(View.GONE);
            mPmdLayout.setVisibility(View.GONE);
            mKnowLayout.setVisibility(View.GONE);
            mYongJinTxt.setText("");
        }
    }

    private void initData() {
        // Read here and checked for emptiness before each use in playKeFu and call.
        mKefuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_kefu"));
        //设置透明栏高度
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // A positive height sizes the spacer to the full screen width by the status-bar height,
        // for example 1080 by 63 pixels. Otherwise the spacer keeps whatever the layout gave it.
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(params);
        }

        //获取滚动图以及跑马灯信息
        if (NetUtil.isConnectionNet(mContext)) {
            // Without a connection only a toast is shown, and the ticker keeps the text from the
            // layout.
            mPresenter.getBannerInfo();
        } else {
            ToastUtils.showToast(mContext, "当前无网络连接");
        }

        //传过来了登录信息
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            // The first user-info load happens only when WholeConfig.mUserInfo already holds a
            // merchant. An empty merchant number skips the request without a toast. mScrollView is
            // handed to the presenter along with the number.
            String mchtNos = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            if (NetUtil.isConnectionNet(mContext)) {
                if (!TextUtils.isEmpty(mchtNos)) {
                    mPresenter.getUserInfo(mchtNos, mScrollView);
                }
            } else {
                ToastUtils.showToast(mContext, "当前无网络连接");
            }
        }

        //scollview
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);

        // Only pull-down is enabled, so onPullUpToRefresh is never expected to do anything.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The timestamp is taken before the request, so the header shows when this pull
                // began.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                //scrollview刷新数据
                if (WholeConfig.mUserInfo != null) {
                    if (WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        // The merchant number is taken from memory first. The stored
                        // SharedPreferences value is used only when no user info is loaded at all.
                        mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                        if (NetUtil.isConnectionNet(mContext)) {
                            if (!TextUtils.isEmpty(mchtNo)) {
                                mPresenter.getUserInfo(mchtNo, mScrollView);
                            }
                        } else {
                            ToastUtils.showToast(mContext, "当前无网络连接");
                            // The branches that do not call getUserInfo end the refresh themselves
                            // so the header does not keep spinning. When getUserInfo is called,
                            // the scroll view goes to the presenter instead.
                            mScrollView.onRefreshComplete();
                        }
                    } else {
                        // Reached when user info exists but has no merchant or an empty merchant
                        // number; there is no request and no toast.
                        mScrollView.onRefreshComplete();
                    }
                } else {
                    // Falls back to the value saved under "mchtNo". An empty result also ends the
                    // refresh without a toast.
                    String mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
                    if (NetUtil.isConnectionNet(mContext)) {
                        if (!TextUtils.isEmpty(mchtNo)) {
                            mPresenter.getUserInfo(mchtNo, mScrollView);
                        } else {
                            mScrollView.onRefreshComplete();
                        }
                    } else {
                        ToastUtils.showToast(mContext, "当前无网络连接");
                        mScrollView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Builds a confirm dialog from the dialog_ios1 layout. Both buttons dismiss it first. Confirm
     * then passes mKefuPhone to CommonUtils.playPhone together with mFragment and request code 1,
     * the same code that call() matches.
     */
    private void playKeFu() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        content.setText("确定拨打客服电话？");
        //确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                //检测权限,拨打电话
                if (!TextUtils.isEmpty(mKefuPhone)) {
                    CommonUtils.playPhone(mContext, mFragment, mKefuPhone, 1);
                }
            }
        });
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        // Assigned after the listeners are attached; they read the field only when clicked, so
        // they see this dialog.
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }

    /**
     * Handles a permission result for request code 1, the code playKeFu passes, and ignores other
     * codes. An empty grantResults array, as from a cancelled request, is treated as a denial and
     * shows the toast.
     */
    @SuppressLint("MissingPermission")
    public void call(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(mKefuPhone)) {
                    CommonUtils.playPhone(mContext, mFragment, mKefuPhone, 1);
                }
            } else {
                showToast("Permission Denied");
            }
        }
    }

    /**
     * Caches the manager data globally so later clicks through inWay open it directly without
     * logging in again, then opens it at once using the current type.
     */
    @Override
    public void loginMangerSuccess(ManagerInfoBean bean) {
        WholeConfig.mManagerInfo = bean;
        enterManager();
    }

    /**
     * Second step of the chain getManager, getManagerSucess, loginManger, loginMangerSuccess,
     * enterManager. It marks the merchant as supported locally, so later inWay calls skip
     * getManager. Without a phone number the chain stops here.
     */
    @Override
    public void getManagerSucess() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            WholeConfig.mUserInfo.getMerchant().setIsSupport(1);
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber())) {
                String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                mPresenter.loginManger(guanJiaAgendId, WholeConfig.mUserInfo.getMerchant().getPhoneNumber());
            }
        }
    }

    /**
     * Three outcomes are possible. Any check state other than 2 asks for real-name verification.
     * Check state 2 with isSupport 1 either opens the cached manager or logs in by phone number.
     * Anything else, including null user info, calls getManager, whose success continues in
     * getManagerSucess.
     */
    private void inWay() {
//        如果CheckState是2，则表示商户已经认证了，否则他就还没认证
        if (WholeConfig.mUserInfo != null &&
                WholeConfig.mUserInfo.getMerchant() != null &&
                2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
            // Example: a merchant with check state 1 stops here, and type keeps the value just
            // set.
            OwnerUtils.pleaseRealName(mContext, false);
        } else {
            //如果isSupport的值为1，则他所在的地方我们是支持，0则是我们不支持他的地区

            if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && WholeConfig.mUserInfo.getMerchant().getIsSupport() == 1) {
                //如果在地区可以支持的情况下,判断他是否是管家的订单
                if (WholeConfig.mManagerInfo != null) {
                    enterManager();
                } else {
                    if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber())) {
                        //登陆管家的id
                        String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                        mPresenter.loginManger(guanJiaAgendId, WholeConfig.mUserInfo.getMerchant().getPhoneNumber());
                    }
                }
            } else {
                String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
                // Reached when isSupport is not 1. getManagerSucess later sets it to 1 and then
                // logs in.
                mPresenter.getManager(guanJiaAgendId);
            }
        }
    }

    /**
     * The login gate runs before the id is read, so a logged-out user only gets the login prompt
     * for every registered view. Ids are resolved by name again on each click. share_frame matches
     * no branch, so a logged-in click on it does nothing.
     */
    @Override
    public void onClick(View view) {
//        如果登录状态检测为false,提示请登录
        if (!WholeConfig.mIsLogin) {
            OwnerUtils.pleaseLogin(mContext, false);
        } else {
            int id = view.getId();
            if (id == MResource.getIdByName(mContext, "id", "huankuan_layout")) {
                type = 1;
                inWay();
            } else if (id == MResource.getIdByName(mContext, "id", "plan_layout")) {
                type = 2;
                inWay();
            } else if (id == MResource.getIdByName(mContext, "id", "applyCard_layout")) {
                applyCard();
            } else if (id == MResource.getIdByName(mContext, "id", "loan_layout")) {
                // Opens the WebView with a fixed title and a fixed address; this entry has no
                // check-state gate.
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("TopTitle", "极速借贷")
                        .putExtra("url", "http://loan.example/custom/qmqb/index/?st=p1&sc=2017050098"));
            } else if (id == MResource.getIdByName(mContext, "id", "video_layout")) {
                // The result arrives in getVideoSucess, which plays only the first video in the
                // list.
                mPresenter.getVideo(30, 1, 0, AppConfig.AgentID);
            } else if (id == MResource.getIdByName(mContext, "id", "yongjin_layout")) {
                yongjin();
            } else if (id == MResource.getIdByName(mContext, "id", "share_layout")) {
                shaiFen();
            } else if (id == MResource.getIdByName(mContext, "id", "kefu")) {
                playKeFu();
            } else if (id == MResource.getIdByName(mContext, "id", "agend_layout")) {
                // Opens registration with type 2 in its extras and no check-state gate.
                mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("type", 2));
            } else if (id == MResource.getIdByName(mContext, "id", "part2_layout")) {
                mContext.startActivity(new Intent(mContext, MoreBillActivity.class));
            } else if (id == MResource.getIdByName(mContext, "id", "part1_layout")) {
                mContext.startActivity(new Intent(mContext, BillDetailsActivity.class));
            }
        }
    }

    /**
     * ShaiFenActivity shows the score it is given as "fenshu", so the score (1081) is fetched first,
     * as XinYongView has it when it opens the same screen.
     */
    private void shaiFen() {
        // A new presenter is wired to this view on each click, so its result arrives in
        // getXinYongInfoSuccess. The null check comes after this setup, so without a merchant the
        // presenter is built but sends no request.
        XinYongPresenter presenter = new XinYongPresenter();
        presenter.setContext(mContext);
        presenter.setViewAndModel(this, new XinYongModel());
        if (WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getMerchant() == null) {
            return;
        }
        presenter.getXinYongInfo(new RainOnBean(WholeConfig.mUserInfo.getMerchant().getMerchantNo()));
    }

    @Override
    public void getXinYongInfoSuccess(RainOneOutBean.NewYuDianItem bean) {
        // A null bean still opens the screen, with a score of 0.
        mContext.startActivity(new Intent(mContext, ShaiFenActivity.class).putExtra("fenshu", bean != null ? bean.getCreditSource() : 0));
    }

    /**
     * Same check-state gate as inWay. When user info is null the condition is false, so
     * ApplyCardActivity opens anyway.
     */
    private void applyCard() {
        //        如果CheckState是2，则表示商户已经认证了，否则他就还没认证
        if (WholeConfig.mUserInfo != null &&
                WholeConfig.mUserInfo.getMerchant() != null &&
                2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
            OwnerUtils.pleaseRealName(mContext, false);
        } else {
            mContext.startActivity(new Intent(mContext, ApplyCardActivity.class));
        }
    }

    /**
     * Same gate as applyCard: only a loaded merchant whose check state is not 2 is stopped, and
     * null user info lets YongjinActivity open.
     */
    private void yongjin() {
        //        如果CheckState是2，则表示商户已经认证了，否则他就还没认证
        if (WholeConfig.mUserInfo != null &&
                WholeConfig.mUserInfo.getMerchant() != null &&
                2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
            OwnerUtils.pleaseRealName(mContext, false);
        } else {
            mContext.startActivity(new Intent(mContext, YongjinActivity.class));
        }
    }

    /**
     * 判断跳转管家
     */
    private void enterManager() {
        // Opens nothing when no manager is cached. Otherwise it joins the non-empty fields in a
        // fixed order: phoneNo, iDCardNo, name, merchantId, agentId. Only the first field has no
        // leading "&". Example: phoneNo "p", empty id card and name, merchantId "m", agentId "a"
        // give head + "?phoneNo=p&merchantId=m&agentId=a".
        String topTitle = "";
        String head = "";
        StringBuffer sb = new StringBuffer();
        if (WholeConfig.mManagerInfo != null) {
            ManagerInfoBean bean = WholeConfig.mManagerInfo;
            String guanJiaAgendId = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "GuanJiaAgendId"));
            // The cached manager's agent id must equal the GuanJiaAgendId resource, or only a
            // toast is shown. Because this check requires agentId to be non-empty, agentId is
            // always in the query.
            if (!TextUtils.isEmpty(bean.getAgentId()) && !TextUtils.isEmpty(guanJiaAgendId) && bean.getAgentId().equals(guanJiaAgendId)) {
                // With type still 0, both title and head stay empty, so the URL starts directly
                // with "?".
                if (type == 1) {
                    topTitle = "我要还款";
                    head = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "huankuan"));
                } else if (type == 2) {
                    topTitle = "计划查看";
                    head = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "jihuacheck"));
                }

                if (!TextUtils.isEmpty(bean.getPhoneNo())) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("phoneNo=" + bean.getPhoneNo());
                    } else {
                        sb.append("&phoneNo=" + bean.getPhoneNo());
                    }
                }
                if (!TextUtils.isEmpty(bean.getIdCardNo())) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("iDCardNo=" + bean.getIdCardNo());
                    } else {
                        sb.append("&iDCardNo=" + bean.getIdCardNo());
                    }
                }
                if (!TextUtils.isEmpty(bean.getName())) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("name=" + bean.getName());
                    } else {
                        sb.append("&name=" + bean.getName());
                    }
                }
                if (!TextUtils.isEmpty(bean.getMerchnatId())) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("merchantId=" + bean.getMerchnatId());
                    } else {
                        sb.append("&merchantId=" + bean.getMerchnatId());
                    }
                }
                if (!TextUtils.isEmpty(bean.getAgentId())) {
                    if (TextUtils.isEmpty(sb.toString())) {
                        sb.append("agentId=" + bean.getAgentId());
                    } else {
                        sb.append("&agentId=" + bean.getAgentId());
                    }
                }

                String para = sb.toString();
                String url = "";
                if (TextUtils.isEmpty(para)) {
                    url = head;
                } else {
                    url = head + "?" + para;
                }
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("TopTitle", topTitle).putExtra("url", url));
            } else {
                ToastUtils.showToast(mContext, "此商户与代理商id不一致");
            }
        }
    }

    @Override
    public void getBannerInfoSuccess(String message) {
        // The literal text "null" is treated like an empty message and clears the ticker.
        if (!TextUtils.isEmpty(message) && !"null".equals(message)) {
            mPaomadeng.setText(message);
        } else {
            mPaomadeng.setText("");
        }
    }

    @Override
    public void getVideoSucess(VideoOutBean bean) {
        // Only the first video's URL is used. A null bean, null data, an empty list or an empty
        // URL ends silently with no message.
        if (bean != null && bean.getData() != null) {
            VideoOutBean.Data data = bean.getData();
            if (data.getVideo() != null && data.getVideo().size() > 0) {
                VideoOutBean.Data.Video video = data.getVideo().get(0);
                if (video != null) {
                    String url = video.getVidelUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mContext.startActivity(new Intent(mContext, PlayActivity.class).putExtra("url", url));
                    }
                }
            }
        }
    }

    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean) {
        // Marks the session as logged in and replaces the shared user info, then sends a broadcast
        // with the action "UserInfo" for any registered receiver. This method does not end the
        // pull refresh or update this view's widgets.
        WholeConfig.mIsLogin = true;
        WholeConfig.mUserInfo = bean;
        //刷新数据
        Intent intent = new Intent("UserInfo");
        mContext.sendBroadcast(intent);
    }
}
