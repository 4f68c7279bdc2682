/*
 * Lists credit-card products from several banks and opens the application page for the row the
 * user taps. obtainRootView inflates the layout and registers this view as the click listener for
 * twelve rows, each looked up by resource name. onClick matches the tapped view's id against those
 * same names and starts WebViewActivity with a page title, a fixed top heading and a fixed
 * application URL. Most rows point at one host and pass a numeric or hex id plus a uid query
 * parameter. The Guangzhou and Zheshang rows point at a second host and pass a bank_id path
 * segment and a ref segment. No state is kept between clicks.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * 申请信用卡界面V层
 */

public class ApplyCardView extends BaseView implements View.OnClickListener {

    /**
     * Assigned in the constructor from the context argument and used only by obtainRootView.
     */
    private LayoutInflater mInflater;
    private View mView;

    public ApplyCardView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        // initView must follow the inflate so that it can find the twelve rows inside mView.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activiy_applycard"), null);
        initView();
        initData();
        return mView;
    }

    private void initData() {

    }

    /**
     * The resource names registered here must match the names onClick compares against; a row
     * renamed in only one of the two places stops opening its page.
     */
    private void initView() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","pf_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","pa_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","sh_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","jt_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","xy_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","ms_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","gz_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","gd_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","zs_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","zx_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","hx_xyk_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","zhes_xyk_layout"),this);
    }

    @Override
    public void onClick(View v) {
        // Branches are tested from top to bottom and the first match wins; a view whose id matches
        // no branch does nothing. Each branch sends three extras: title, TopTitle (always 申请办卡)
        // and url.
        int mMyId = v.getId();
        //浦发
        if (mMyId == MResource.getIdByName(mContext, "id", "pf_xyk_layout")) {
            // For example, tapping pf_xyk_layout sets the title to the xyk_pufa string resource
            // and loads the first host's entry page with id=6.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_pufa")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=6&uid=YOUR_UID"));
        }
        //平安
        else if (mMyId == MResource.getIdByName(mContext, "id", "pa_xyk_layout")) {
            // Tapping pa_xyk_layout lands here: the title comes from xyk_pingan and the URL
            // carries id=8.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_pingan")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=8&uid=YOUR_UID"));
        }
        //平安
        else if (mMyId == MResource.getIdByName(mContext, "id", "pa_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_pingan")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=8&uid=YOUR_UID"));
        }
        //交通
        else if (mMyId == MResource.getIdByName(mContext, "id", "jt_xyk_layout")) {
            // The branches from here down to the Shanghai one follow the same pattern and differ
            // only in the string resource used for the title and in the id value in the URL.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_jiaotong")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=4&uid=YOUR_UID"));
        }
        //民生
        else if (mMyId == MResource.getIdByName(mContext, "id", "ms_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_mingsheng")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=3&uid=YOUR_UID"));
        }
        //兴业
        else if (mMyId == MResource.getIdByName(mContext, "id", "xy_xyk_layout")) {
            // Here the URL's id is a hex string rather than a small number; it is passed through
            // unchanged.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_xingye")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1ffe764adcd24aa0b250e41f20ff9787&uid=YOUR_UID"));

        }
        //广州银行
        else if (mMyId == MResource.getIdByName(mContext, "id", "gz_xyk_layout")) {
            // This branch uses the second host's bank-list path, keyed by bank_id 26, instead of
            // the id and uid query used by the branches around it.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_guangzhou")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","https://credit.haodai.com/Mobile/creditlist/bank_id/26/showhead/1/showfilter/0/ref/YOUR_REF_ID"));
        }
        //招商
        else if (mMyId == MResource.getIdByName(mContext, "id", "zs_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_zhaoshang")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=1&uid=YOUR_UID"));
        }
        //光大银行
        else if (mMyId == MResource.getIdByName(mContext, "id", "gd_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_guangda")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=10&uid=YOUR_UID"));
        }
        //上海银行
        else if (mMyId == MResource.getIdByName(mContext, "id", "sh_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xyk_shanghai")))
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=e3c9270094f64be79f5dd4e32e5f01c8&uid=YOUR_UID"));
        }
        //中信
        else if (mMyId == MResource.getIdByName(mContext, "id", "zx_xyk_layout")) {
            // From here on the titles are literals rather than string resources, so they do not
            // follow resource-based localisation.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", "中信银行")
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=7&uid=YOUR_UID"));
        }
        //华夏
        else if (mMyId == MResource.getIdByName(mContext, "id", "hx_xyk_layout")) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", "华夏银行")
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","http://www.51ley.com/f/card/doEnter?where=card&doEnter=yes&rm=0&id=11&uid=YOUR_UID"));
        }
        //浙商
        else if (mMyId == MResource.getIdByName(mContext, "id", "zhes_xyk_layout")) {
            // Like the Guangzhou branch, this one loads the second host, with bank_id 56.
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", "浙商银行")
                    .putExtra("TopTitle", "申请办卡")
                    .putExtra("url","https://credit.haodai.com/Mobile/creditlist/bank_id/56/showhead/1/showfilter/0/ref/YOUR_REF_ID"));
        }
    }

}
