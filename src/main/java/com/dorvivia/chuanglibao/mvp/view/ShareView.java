/*
 * Shows the sharing tab, whose three buttons share a registration link, open PyqActivity, or open
 * RegisterActivity. obtainRootView inflates the layout, and initView finds the spacer and share
 * image and registers this class for the three clicks. initData then sizes the spacer and applies
 * the hidden-mode picture. Every click first checks the global login flag. The URL builders read
 * the merchant number from WholeConfig.mUserInfo and pass their results to WebViewActivity as
 * Intent extras.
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

import com.dorvivia.chuanglibao.activity.PyqActivity;
import com.dorvivia.chuanglibao.activity.RegisterActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ShareContract;
import com.dorvivia.chuanglibao.mvp.presenter.SharePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class ShareView extends BaseView implements ShareContract.View, View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;
    private View mTransView;
    private ImageView mShare;
    private SharePresenter mPresenter;

    public ShareView(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(SharePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_3"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mShare = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "share_zu"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "share_zu"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "friends"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "zc_mdm"), this);
    }

    private void initData() {
        // The cast requires an Activity context. A positive status-bar height makes the spacer
        // visible, as wide as the screen and as tall as the status bar; otherwise the spacer keeps
        // its layout settings.
        int height = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (height > 0) {
            mTransView.setVisibility(View.VISIBLE);
            // LinearLayout params assume the spacer sits inside a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, height);
            mTransView.setLayoutParams(params);
        }
        hideWay();
    }

    private void hideWay() {
        if (AppConfig.ISHIDE) {
            // Swaps the share-button picture only in hidden mode; otherwise the layout's picture
            // stays.
            mShare.setImageResource(MResource.getIdByName(mContext, "drawable", "share_hide"));
        }
    }

    private void shareEwm() {
        //跳转分享二维码
        Intent it = new Intent(mContext, WebViewActivity.class);
        it.putExtra("TopTitle", "分享注册");
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "share_url"))
                + "?AgentID=" + AppConfig.AgentID + "&RecommendNo=%s" + "&Type=1";
        // Stays empty when no merchant number is known, leaving RecommendNo without a value.
        String merchantNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        // Unlike shareWay, this URL gets no imgId and no separate share_url extra.
        url = String.format(url, merchantNo);
        it.putExtra("url", url);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-注册";
        it.putExtra("share_title", title);
        it.putExtra("share_content", "刷卡即时到账，超低费率，分润秒结，全民创业，月入过万不是梦，赶紧来注册吧！");
        it.putExtra("save_type", 1);
        it.putExtra("share_type", 1);
        mContext.startActivity(it);
    }

    private void shareWay() {
        //跳转分享
        Intent it = new Intent(mContext, WebViewActivity.class);
        it.putExtra("TopTitle", "分享");
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "share_url"))
                + "?AgentID=" + AppConfig.AgentID + "&RecommendNo=%s" + "&Type=1";
        String share_url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "resiger_url"))
                + "?AgentID=" + AppConfig.AgentID + "&RecommendNo=%s" + "&Type=1";
        String merchantNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        url = String.format(url, merchantNo);
        // The placeholder is added after the first format so that format does not consume it; here
        // it is always filled with 1, giving for merchant M1 "...&RecommendNo=M1&Type=1&imgId=1".
        url = url + "&imgId=%s";
        // share_url is the registration link formatted with the same merchant number.
        share_url = String.format(share_url, merchantNo);
        it.putExtra("url", String.format(url, String.valueOf(1)));
        it.putExtra("share_url", share_url);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-注册";
        it.putExtra("share_title", title);
        it.putExtra("share_content", "新一代智能还款工具，免费注册，一键添加卡片，即可实现智能还款，赶快注册下载吧");
        it.putExtra("save_type", 1);
        it.putExtra("share_type", 1);
        mContext.startActivity(it);
    }

    @Override
    public void onClick(View v) {
        // This login check covers all three buttons; a logged-out user gets the prompt and nothing
        // else runs.
        if (!WholeConfig.mIsLogin) {
            //请登录
            OwnerUtils.pleaseLogin(mContext, false);
            return;
        }
        int resId = v.getId();
        if (resId == MResource.getIdByName(mContext, "id", "share_zu")) {
            // The identity check applies only when both the user info and the merchant are
            // present. A check state other than 2 shows the prompt and stops, while missing user
            // info or merchant lets shareWay run.
            if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                    && 2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
                //请实名认证
                OwnerUtils.pleaseRealName(mContext, false);
                return;
            }
            shareWay();
        } else if (resId == MResource.getIdByName(mContext, "id", "friends")) {
            mContext.startActivity(new Intent(mContext, PyqActivity.class));
        }
        // Checked on its own after the chain above; this opens the registration screen with type 2
        // in the Intent.
        if (resId == MResource.getIdByName(mContext, "id", "zc_mdm")) {
            mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("type", 2));
        }
    }
}
