/*
 * Shows the manager page inside a fragment. Merchants whose support flag is non-zero see a
 * WebView, and the rest see a panel with an open button. loadData asks the presenter to log in
 * with the merchant phone number, and the presenter answers through loginMangerSuccess with the
 * page URL. The URL can arrive before or after obtainRootView builds the views, so both initData
 * and loginMangerSuccess try to load it, and mIsLoad makes that load happen only once. setData
 * stores the bean and message that the open button forwards to ManagerOpenActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dorvivia.chuanglibao.activity.ManagerOpenActivity;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ManagerFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerFragmentPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

@SuppressLint("WrongConstant")
public class ManagerFragmentView extends BaseView implements ManagerFragmentContract.View, View.OnClickListener {

    private View mView;
    private ManagerFragmentPresenter mPresenter;
    private LinearLayout mOpenManager;
    private WebView mWebView;
    private boolean mIsLoad = false;//webview是否已经加载路径
    private String mUrl = "";
    private ManagerOutBean mBean;
    private String sMessages;
    /**
     * Holds the latest instance whose root view was built; instance() returns null until
     * obtainRootView has run.
     */
    public static ManagerFragmentView mFragment;

    public static ManagerFragmentView instance() {
        return mFragment;
    }

    public ManagerFragmentView(Context context) {
        super(context);
    }

    public void setPresenter(ManagerFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Sends the request only when the merchant's support flag equals 1. With no user info or any
     * other flag it does nothing, and an empty phone number shows a toast instead.
     */
    public void loadData() {
        //发送请求获取基本信息
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && 1 == WholeConfig.mUserInfo.getMerchant().getIsSupport()) {
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getPhoneNumber())) {
                mPresenter.loginManger(WholeConfig.mUserInfo.getMerchant().getPhoneNumber());
            } else {
                showToast("获取当前用户信息失败");
            }
        }
    }

    @Override
    public View obtainRootView() {
        mFragment = this;
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_manager_one"), null);
        // initView must run first, because initData sets visibility on and loads into the views it
        // finds.
        initView();
        initData();
        return mView;
    }

    public void setData(ManagerOutBean bean, String sMessage) {
        mBean = bean;
        sMessages = sMessage;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_open"), this);
        mOpenManager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "open_layout"));
        mWebView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webview"));
        //支持与js交互
        mWebView.setWebChromeClient(new WebChromeClient());
        //在当前WebView显示
        mWebView.setWebViewClient(new WebViewClient());
        //允许使用js
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Pages are fetched fresh on each load, while DOM storage and database storage stay
        // enabled below for scripts on the page.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置 缓存模式

        // 开启 AppCache 功能
        mWebView.getSettings().setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);

        //开启 database storage API 功能
        mWebView.getSettings().setDatabaseEnabled(true);
    }

    private void initData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            // A flag of 0 shows the open panel and any other value shows the WebView; with no user
            // or merchant, the layout's own visibility is left as it is.
            if (WholeConfig.mUserInfo.getMerchant().getIsSupport() == 0) {
                //没有客户经理权限
                mOpenManager.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mOpenManager.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }
        // Covers the case where loginMangerSuccess ran before the views existed: the URL was kept
        // in mUrl and is loaded here.
        if (!TextUtils.isEmpty(mUrl) && !mIsLoad) {
            mIsLoad = true;
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void loginMangerSuccess(String data) {
        // The URL is kept even when the WebView is not built yet, so initData can load it later;
        // mIsLoad blocks a second load.
        mUrl = data;
        if (!TextUtils.isEmpty(data) && mWebView != null && !mIsLoad) {
            mIsLoad = true;
            mWebView.loadUrl(data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn_open")) {
            // Type 1 selects the manager variant in ManagerOpenView; bean and message come from
            // setData and are null if it was never called.
            mContext.startActivity(new Intent(mContext, ManagerOpenActivity.class).putExtra("type", 1).putExtra("bean", mBean).putExtra("sMessages", sMessages));
        }
    }
}
