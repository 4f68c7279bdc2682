/*
 * Turns taps on an on-screen keypad into a payment amount and, on "收款", starts a payment flow for
 * it. Each key press lands in onClick, which reads the amount TextView, edits it (at most 6
 * integer digits, one dot, at most 2 decimals) and writes it back. Collection then checks login,
 * real-name state, network and the 10-yuan minimum in that order before opening TongDaoActivity.
 * Merchant name and login state come from the static WholeConfig fields, which the "UserInfo"
 * receiver refreshes only between onCreate and onDestroy.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.TongDaoActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.IncomeContract;
import com.dorvivia.chuanglibao.mvp.presenter.IncomePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.ParseException;

/**
 * 收款界面
 *
 */
public class IncomeView extends BaseView implements IncomeContract.View,View.OnClickListener {

    private IncomePresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;

    //标记收款方式
    private String stringExtra;
    /**
     * Last amount parsed when "收款" is pressed; it is sent as the Double extra "money".
     */
    private Double valueOf;

    private ImageView mIconImg;
    private TextView mSafeTxt;
    private TextView mName,mMoney;

    //标记第一次点击
    private boolean isFirst = true;

    /**
     * Minimum amount for the "K0" method; toasts print it cast to int, so users see 10, not 10.0.
     */
    private double minmoney = 10;

    public IncomeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);

    }

    public void setmPresenter(IncomePresenter presenter){
        mPresenter = presenter;
    }

    /**
     * Keeps registration and unregistration paired: repeated onCreate calls register once, and
     * onDestroy unregisters only what was registered, since unregisterReceiver throws for an
     * unknown receiver.
     */
    private boolean mIsRegist = false;

    public void onCreate() {
        if (!mIsRegist){
            mIsRegist = true;
            IntentFilter mIntentFilter=new IntentFilter();
            mIntentFilter.addAction("UserInfo");
            // From Android 13 the flag overload exists; RECEIVER_NOT_EXPORTED keeps "UserInfo"
            // broadcasts sent by other apps from reaching this receiver. Before it, the app's own
            // signature permission does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mBroadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mBroadcastReceiver,mIntentFilter,
                        mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }

    }

    /**
     * Call before the context goes away so the receiver registered in onCreate does not outlive
     * it.
     */
    public void onDestroy() {
        if (mIsRegist){
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * A "UserInfo" broadcast marks the user as logged in and shows the merchant name when it is
     * non-empty; it reads mName, which obtainRootView sets.
     */
    private BroadcastReceiver mBroadcastReceiver= new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("UserInfo")) {
                WholeConfig.mIsLogin = true;
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                    UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                    if (!TextUtils.isEmpty(merchant.getName())) {
                        mName.setText(merchant.getName());
                    }
                }
            }
        }
    };

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_2"),null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        for (int i = 0; i < 13; i++) {
            // Keys key_0 to key_12 are resolved by name at run time and all share this class as
            // their click listener; key_13 is wired separately below.
            int id = mContext.getResources().getIdentifier("key_" + i, "id", mContext.getPackageName());
            mView.findViewById(id).setOnClickListener(this);
        }

        mIconImg = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","type_zf"));
        mSafeTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","type_tv"));
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","name"));

        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","money"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","key_13"), this);

    }

    /**
     * Starts with "K0" (UnionPay) as the only method; onClick handles only this value.
     */
    private void initData(){
        //银联支付
        stringExtra = "K0";
        mIconImg.setImageResource(MResource.getIdByName(mContext,"drawable","icon_kj"));
        mSafeTxt.setText("银联安全支付");
        // Padding is 14dp left, 14dp top, 2dp right and 14dp bottom, converted to pixels for the
        // current screen density.
        mSafeTxt.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics()));
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if (!TextUtils.isEmpty(merchant.getName())) {
                mName.setText(merchant.getName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v instanceof TextView) {
                TextView mText = (TextView) v;
                String value = mText.getText().toString();
                String oldmoy = mMoney.getText().toString();
                String oldmoney;
                // oldmoney is the current text minus its last character, or empty when the text
                // has one character or none; backspace uses it.
                if (oldmoy.length() <= 1) {
                    oldmoney = "";
                }else{
                    oldmoney = oldmoy.substring(0, oldmoy.length()-1);
                }
                // Backspace only acts when Is.isNoEmpty accepts the current text.
                if ("←".equals(value) && Is.isNoEmpty(oldmoy)) {
                    mMoney.setText(oldmoney);
                } else if(".".equals(value)){
                    // A dot is added only once; on empty text it yields ".", which the collect
                    // check below rejects.
                    if(!oldmoy.contains(".")){
                        mMoney.setText(oldmoy + ".");
                    }
                }else if("收款".equals(value) && Is.isNoEmpty(oldmoy)) {
                    if (!WholeConfig.mIsLogin) {
                        OwnerUtils.pleaseLogin(mContext, false);
                    }else if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                            && 2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
                        // The real-name prompt shows only when merchant info exists and its check
                        // state is not 2; with no merchant info the flow goes on to the network
                        // check.
                        OwnerUtils.pleaseRealName(mContext, false);
                    }else if (!NetUtil.isConnectionNet(mContext)) {
                        showToast("当前无网络连接");
                    }else if (isFirst == true) {

                        // Text that starts with a dot, such as ".5", is rejected before parsing,
                        // with the minimum-amount message.
                        if (".".equals(oldmoy) || oldmoy.startsWith(".")) {
                            showToast("最低交易金额为" + (int) minmoney + "元");
                        } else {
                            String substring = "";
                            // A trailing dot is dropped before parsing, so "15." is parsed as
                            // "15".
                            if (oldmoy.endsWith(".")) {
                                substring = oldmoy.substring(0, oldmoy.length() - 1);
                            } else {
                                substring = oldmoy;
                            }
                            // parseMoneyThousand may throw ParseException; the catch at the end of
                            // onClick swallows it, and nothing opens.
                            valueOf = CommonUtils.parseMoneyThousand(substring);
                            if (stringExtra.equals("K0")) {
                                // For example "9.99" parses to 9.99, which is below 10, so a toast
                                // shows; "10" opens TongDaoActivity with type "K0".
                                if (valueOf >= minmoney) {
                                    mContext.startActivity(new Intent(mContext, TongDaoActivity.class).putExtra("type", "K0").putExtra("money", valueOf));
                                } else {
                                    isFirst = true;
                                    showToast("最低交易金额为" + (int) minmoney + "元");
                                }
                            }
                        }
                    }
                }else if(CommonUtils.isNumber(value) || "00".equals(value)) {
                    // Handles digit keys and the "00" key; on empty text the key value is used as
                    // is, so "00" can start an amount.
                    String newmoy;
                    if (Is.isNoEmpty(oldmoy)) {
                        if (!oldmoy.contains(".")) {
                            // With no dot, the integer part is capped at 6 characters: "12345"
                            // plus "00" becomes "1234500", cut to "123450".
                            if (oldmoy.length() >= 6) {
                                newmoy = oldmoy;
                            } else {
                                newmoy = (oldmoy + value).substring(0, Math.min(6, oldmoy.length() + value.length()));
                            }
                        } else {
                            // split drops a trailing empty piece, so "12." gives one element and
                            // reaches the else branch, which appends the digit.
                            String[] split = oldmoy.split("\\.");
                            if (split.length == 2 && split[1].length() >= 2) {
                                newmoy = oldmoy;
                            } else {
                                // Text is cut to two characters past the dot: "12.3" plus "00"
                                // becomes "12.300", cut at index 2+3=5 to "12.30".
                                newmoy = (oldmoy + value).substring(0, Math.min(oldmoy.length() + value.length(), oldmoy.indexOf('.') + 3));
                            }
                        }
                    } else {
                        newmoy = value;
                    }
                    mMoney.setText(newmoy);
                }
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the amount text is left unchanged.
            e.printStackTrace();
        }

    }
}
