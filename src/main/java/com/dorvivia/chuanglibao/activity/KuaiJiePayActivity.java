/*
 * Shows which payment channel a payment will use: the "PayType" string from the launching intent
 * is compared with a fixed set of string resources, and the matching branch picks the screen
 * title, the channel icon and the label under it. Every resource is looked up by name through
 * MResource.getIdByName instead of through generated ids. There is no presenter here;
 * initPresenters only creates the KuaiJiePayView whose root becomes the content view.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.view.KuaiJiePayView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * 快捷支付
 */

public class KuaiJiePayActivity extends BaseActivity {
    private KuaiJiePayView mView;
    private TextView mTypeName;
    private ImageView mTypeImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // initView must run before initData, which writes to mTypeImg and mTypeName.
        initView();
        initData();
    }

    private void initView() {
        mTypeName = ViewHelper.findView(this, MResource.getIdByName(this, "id", "type_name"));
        mTypeImg = ViewHelper.findView(this, MResource.getIdByName(this, "id", "type_img"));
    }

    private void initData() {
        String type = getIntent().getStringExtra("PayType");
        // value becomes the screen title and typeStr the label under the icon; every path below
        // assigns both and sets an icon before they are used.
        String value = "";
        String typeStr = "";
        if (!TextUtils.isEmpty(type)) {
            // Branches are tried in order, and the first resource text exactly equal to type wins.
            // For example, a PayType equal to the text of home_zfb_AO gives the title from
            // home_zfb, the icon icon_zfb_show and the label 支付宝安全支付.
            if (getResources().getString(MResource.getIdByName(this, "string", "home_wx_Z0")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_wx"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_wx_show"));
                typeStr = "微信安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_zfb_AO")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_zfb"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_zfb_show"));
                typeStr = "支付宝安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_qq")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_QQ"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_qq_show"));
                typeStr = "QQ安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_jd")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_JD"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_jd_show"));
                typeStr = "京东安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_yl")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_YL"));
                // The 银联 branch reuses icon_yinlian_1, the same icon used for quick payment.
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_yinlian_1"));
                typeStr = "银联安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_kj_K0")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_kj"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_yinlian_1"));
                typeStr = "快捷安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_mt")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_Mt"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_meituan_show"));
                typeStr = "美团安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_ysf")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_Ysf"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_ysf_show"));
                typeStr = "云闪付安全支付";
            } else if (getResources().getString(MResource.getIdByName(this, "string", "home_dzdp")).equals(type)) {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_Dzdp"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_dzdp_show"));
                typeStr = "大众点评安全支付";
            } else {
                value = getResources().getString(MResource.getIdByName(this, "string", "home_kj"));
                mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_yinlian_1"));
                typeStr = "快捷安全支付";
            }
        } else {
            value = getResources().getString(MResource.getIdByName(this, "string", "home_kj"));
            mTypeImg.setImageResource(MResource.getIdByName(this, "drawable", "icon_yinlian_1"));
            typeStr = "快捷安全支付";
        }
        mTypeName.setText(typeStr);
        setTitle(value, "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new KuaiJiePayView(this);
    }
}
