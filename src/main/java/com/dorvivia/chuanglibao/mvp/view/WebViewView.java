/*
 * Shows a web page whose URL, title, share data and button flags come from the launching
 * Activity's Intent extras. Taps on links to external schemes are handed to the system, and two
 * specific pages close the Activity. All other links load in the same WebView. An optional save
 * button stores a bitmap of the WebView in the media store, and an optional share button opens a
 * popup with two share targets. mContext is cast to Activity throughout, so this view only works
 * inside an Activity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.PopWindowUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

@SuppressLint("WrongConstant")
public class WebViewView extends BaseView implements View.OnClickListener {

    private WebView mWebView;
    private TextView mSaveTxt;
    private TextView mShareTxt;
    private TextView mTitle;
    private String mUrl;
    private View mView;
    /**
     * Field initializers run after super(context) returns, so this sees the mContext set by
     * BaseView's constructor.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private PopupWindow mShareDialog;
    private int mType;

    public WebViewView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_rweb"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mWebView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "webView"));
        mSaveTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "save"));
        mShareTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "share"));
        mTitle = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "title"));
        // The back button is wired for every page, unlike save and share, which depend on extras.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "left_return"), this);
    }

    private void initData() {
        Intent intent = ((Activity) mContext).getIntent();
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", 0);
        mShareUrl = intent.getStringExtra("share_url");
        mShareTitle = intent.getStringExtra("share_title");
        mShareContent = intent.getStringExtra("share_content");
        // Prefers the "title" extra and falls back to "TopTitle". The title is only set when the
        // chosen value is non-empty.
        String title=intent.hasExtra("title")?intent.getStringExtra("title"):intent.getStringExtra("TopTitle");
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }
        // Null or empty share texts become "" so the share calls always get a non-null string.
        if (TextUtils.isEmpty(mShareTitle))
            mShareTitle = "";
        if (TextUtils.isEmpty(mShareContent))
            mShareContent = "";
        int saveType = intent.getIntExtra("save_type", 0);
        int shareType = intent.getIntExtra("share_type", 0);
        // A missing or 0 "save_type" hides the button. Any other value attaches the click handler,
        // and "share_type" works the same way below.
        if (saveType == 0) {
            mSaveTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "save"), this);
        }
        if (shareType == 0) {
            mShareTxt.setVisibility(View.GONE);
        } else {
            ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "share"), this);
        }

        if (!TextUtils.isEmpty(mUrl))
            mWebView.loadUrl(mUrl);

        webViewSetting();
    }

    @SuppressLint("WrongConstant")
    private void webViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置使用够执行JS脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setSupportZoom(true); // 设置支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setTextSize(WebSettings.TextSize.NORMAL); //设置字体
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//打开本地缓存提供JS调用
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 点击事件在webview中打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Replaces the plain client set just above; a WebView keeps only the last client set.
        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            //如果是跳转电话／微信／支付宝 客户端，特别处理
                            if (url.startsWith("weixin://") //微信
                                    || url.startsWith("alipays://") //支付宝
                                    || url.startsWith("alipayqr://")
                                    || url.startsWith("mailto:")
                                    || url.startsWith("tel://")//电话
                                    || url.startsWith("tel:")
                                    ) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                mContext.startActivity(intent);
                                return true;
                            }

                            // Reaching the payment result page closes this Activity instead of
                            // showing it.
                            if (url.contains("http://wx.pay-host.example/onlinepay/paySuccess.jsp")) {
                                //关闭掉当前页面（该页面为支付页面）
                                ((Activity) mContext).finish();
                                return true;
                            }
                            //审核中批阅页面
                            if (url.contains("http://wx.pay-host.example:8088/register/inreview.html")) {
                                ((Activity) mContext).finish();
                                return true;
                            }
                            // 使用WebView加载显示url
                            mWebView.loadUrl(url);
                            //消耗掉这个事件。Android中返回True的意思就是到此为止, 不再向上传递
                            return true;
                        } catch (Exception e){
                            // An exception, for example ActivityNotFoundException when no app
                            // handles the scheme, returns false. The WebView then handles the URL
                            // itself.
                            return false;
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        //开始加载WebView
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        //webView加载页面结束，是否所有资源都加载完成
                        super.onPageFinished(view, url);
                    }

                }
        );
    }

    public void share() {
        // The check is on mUrl, while the shared link is mShareUrl from the "share_url" extra.
        if (!TextUtils.isEmpty(mUrl)) {
            // Each tap inflates a new popup view with new listeners.
            View mPriceView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "dialog_share"), null);
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_weixin"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName(mContext, "drawable", "logo"), mShareUrl, Wechat.NAME, WebViewView.this);
                    // mShareDialog is assigned only after the listeners are attached, but no click
                    // can arrive before the popup is shown.
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "share_friendcircle"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.shareWx(mContext, mShareTitle, mShareContent, MResource.getIdByName(mContext, "drawable", "logo"), mShareUrl, WechatMoments.NAME, WebViewView.this);
                    mShareDialog.dismiss();
                }
            });
            ViewHelper.setOnClickListener(mPriceView, MResource.getIdByName(mContext, "id", "cancle_layout"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });

            // Keeps the popup so each option can dismiss it after acting.
            mShareDialog = PopWindowUtil.showPopWindow(mPriceView, mView);
        } else
            showToast("分享失败");
    }

    public void save() {
        // Without storage permission, this call requests it with request code 3 and saves nothing.
        // The user has to tap save again once it is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(((Activity) mContext),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            mWebView.setDrawingCacheEnabled(true);
            mWebView.buildDrawingCache();
            // Copies the drawing cache into a new bitmap, so the copy survives destroyDrawingCache
            // on the next line.
            Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
            mWebView.destroyDrawingCache();
            mWebView.setDrawingCacheEnabled(false);
            // insertImage uses the app name as the image title and returns the new item's URI
            // string, or null when the insert fails.
            String url = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, mContext
                    .getResources().getString(MResource.getIdByName(mContext, "string", "app_name")), "分享注册");
            if (TextUtils.isEmpty(url))
                showToast("保存失败");
            else
                showToast("保存成功");
        }
    }

    @Override
    public void onClick(View v) {
        // IDs are looked up by resource name at each click, because this class gets all its IDs
        // through MResource.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "share")) {
            share();
        } else if (id == MResource.getIdByName(mContext, "id", "save")) {
            save();
        } else if (id == MResource.getIdByName(mContext, "id", "left_return")){
            ((Activity) mContext).finish();
        }
    }
}
