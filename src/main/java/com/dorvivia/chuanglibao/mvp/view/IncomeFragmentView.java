/*
 * Backs a payment-collection tab: it shows the merchant's name and avatar from the global user
 * info, takes an amount, and opens the channel screen with it. The host must call onCreate and
 * onDestroy to register and unregister a receiver for the "UserInfo" action; each such broadcast
 * marks the user as logged in and redraws the header. The amount button and rightClick both check
 * login first and then the merchant's check state, sending the user to the login or real-name
 * screen before going further. Only the "K0" mode in mStringExtra is acted on.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.BillDetailsActivity;
import com.dorvivia.chuanglibao.activity.TongDaoActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.IncomeContract;
import com.dorvivia.chuanglibao.mvp.presenter.IncomePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class IncomeFragmentView extends BaseView implements IncomeContract.View, View.OnClickListener {

    private IncomePresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;
    private TextView mName;
    /**
     * Guards registration so repeated onCreate calls do not register twice and onDestroy does not
     * unregister a receiver that is not registered, which would throw IllegalArgumentException.
     */
    private boolean mIsRegist = false;
    private ImageView mHeadImg;
    private EditText mMoney;
    /**
     * The lowest accepted amount; the toasts print it cast to int, so 10.00 shows as 10.
     */
    private double mMinMoney = 10.00;
    /**
     * Not reassigned in this class, so sure only ever takes the "K0" branch.
     */
    private String mStringExtra = "K0";
    private Button mBtn;
    private View mTransView;

    public IncomeFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setmPresenter(IncomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_2_1"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "money"));
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head_img"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
    }

    private void initData() {
        // When a status bar height is reported, the spacer view is shown and sized to screen width
        // by that height; otherwise it keeps its layout settings.
        int statusBarHeight = CommonUtils.getStatusBarHeight(((Activity) mContext));
        if (statusBarHeight > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight);
            mTransView.setLayoutParams(params);
        }

        refresh();
    }

    private void refresh() {
        // With no user info or no merchant the header keeps its layout defaults, and an empty name
        // or avatar path leaves that field unchanged.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if (!TextUtils.isEmpty(merchant.getName())) {
                mName.setText(merchant.getName());
            }
            if (!TextUtils.isEmpty(merchant.getHeadImage()) && !TextUtils.isEmpty(UrlConfig.FileUrl)) {
                // The avatar URL is FileUrl plus the merchant's relative path, resized to 400 by
                // 400 with a centre crop, and a default drawable is shown if loading fails.
                Picasso.with(mContext).load(UrlConfig.FileUrl + merchant.getHeadImage()).
                        resize(400, 400).centerCrop().error(MResource.getIdByName(mContext, "drawable", "head_default")).into(mHeadImg);
            }
        }
    }

    public void onCreate() {
        if (!mIsRegist) {
            mIsRegist = true;
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("UserInfo");
            // On Android 13 and later, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from
            // reaching this receiver; before it, the app's own signature permission does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mBroadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mBroadcastReceiver, mIntentFilter,
                        mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    public void onDestroy() {
        if (mIsRegist) {
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UserInfo")) {
                // The broadcast doubles as the login signal: it sets the global flag before the
                // header is refreshed.
                WholeConfig.mIsLogin = true;
                refresh();
            }
        }
    };

    private void sure() throws java.text.ParseException {
        // Order matters: login comes first, then the merchant must have check state 2. If the user
        // info or merchant is null, the state check is skipped and the amount is processed.
        if(!WholeConfig.mIsLogin){
            OwnerUtils.pleaseLogin(mContext,false);
        }else if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                2 != WholeConfig.mUserInfo.getMerchant().getCheckState()){
            OwnerUtils.pleaseRealName(mContext,false);
        }else{
            String moneyStr = mMoney.getText().toString();
            if (TextUtils.isEmpty(moneyStr)) {
                showToast("收款金额不能为空");
            }else {
                double money;
                try {
                    // Text that is not a number, such as "abc", shows an error toast and stops
                    // here.
                    money = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的收款金额");
                    return;
                }
                // For example, 9.99 is rejected with the minimum-amount toast and 10 goes on to
                // the network check.
                if (money < mMinMoney) {
                    showToast("最低交易金额为"+(int)mMinMoney+"元");
                } else if (!NetUtil.isConnectionNet(mContext)) {
                    showToast("当前无网络连接");
                } else {
                    // The amount that is sent is derived again from the raw text by
                    // parseMoneyThousand and checked against the minimum once more before
                    // launching.
                    double moneyFinal = CommonUtils.parseMoneyThousand(moneyStr);
                    if (mStringExtra.equals("K0")) {
                        if (moneyFinal >= mMinMoney) {
                            // The channel screen gets the mode under "type" and the amount as a
                            // double under "money".
                            mContext.startActivity(new Intent(mContext, TongDaoActivity.class)
                                    .putExtra("type", "K0")
                                    .putExtra("money", moneyFinal));
                        } else {
                            showToast("最低交易金额为"+(int)mMinMoney+"元");
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "btn")) {
            // sure declares ParseException, so such a failure is only printed and the click does
            // nothing further.
            try {
                sure();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the same login and check-state gates as sure, then opens the bill details screen.
     */
    public void rightClick() {
        if(!WholeConfig.mIsLogin){
            OwnerUtils.pleaseLogin(mContext,false);
        }else if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                2 != WholeConfig.mUserInfo.getMerchant().getCheckState()){
            OwnerUtils.pleaseRealName(mContext,false);
        } else {
            mContext.startActivity(new Intent(mContext, BillDetailsActivity.class));
        }
    }
}
