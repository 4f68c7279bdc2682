/*
 * Shows the result screen after a withdrawal. obtainRootView inflates the layout by name and binds
 * the text views in initView before initData fills them, so that order must stay. initData takes
 * the amount and two rates as strings from the hosting Activity's intent. It masks the merchant
 * name, reserve phone and card number from WholeConfig.mUserInfo and works out the amount credited
 * after both fees. Any exception after the intent reads is printed, and the fields not yet set
 * stay as the layout left them. The three buttons go back to MainActivity, close the screen, or
 * open EarningRecordActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.EarningRecordActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TixianSucessView extends BaseView implements View.OnClickListener{
    private View mView;
    private TextView name,phone,tx_money,tx_rate,sj_money,card,time;
    private String money;
    /**
     * aDouble is the withdrawn amount. cashRate is a fraction that is multiplied straight into the
     * amount. singleCashRate is a fixed fee shown with the 元 suffix.
     */
    private double aDouble, cashRate, singleCashRate;
    /**
     * Formats the device's current time as the shown withdrawal time, because no time comes in the
     * intent.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String mCashRate,mSingleCashRate;
    private LayoutInflater mInflater;
    public TixianSucessView(Context context) {
        super(context);
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_tixian_sucess"),null);
        initView();
        initData();


        return mView;
    }

    private void initData() {

        // The context must be the hosting Activity, because these casts run outside the try. The
        // extras are the strings that TixianView.getTixianSucess puts in, and the amount is the
        // raw text the user typed.
        money = ((Activity) mContext).getIntent().getStringExtra("TixianMoney");
        mCashRate = ((Activity) mContext).getIntent().getStringExtra("cashRate");
        mSingleCashRate = ((Activity) mContext).getIntent().getStringExtra("singleCashRate");
        try {

            String names = WholeConfig.mUserInfo.getMerchant().getName();

            String nameString = names;

            // A one-character name is shown unchanged and a two-character name becomes its first
            // character plus "*". A longer name keeps its first character followed by
            // CommonUtils.getXing(length - 1). A null or empty name shows nothing.
            if (names != null && names.length() > 0) {
                int length = names.length();


                if (length == 2) {
                    nameString = names.substring(0, 1) + "*";
                } else if (length > 2) {

                    nameString = names.substring(0, 1) + CommonUtils.getXing(length - 1);
                }

            } else {
                nameString = "";
            }

            name.setText(nameString);

            // If an extra is missing, Double.valueOf(null) throws NullPointerException into the
            // catch, so phone, amounts, card and time stay unset while the name is already shown.
            this.cashRate = Double.valueOf(mCashRate);
            this.singleCashRate = Double.valueOf(mSingleCashRate);
            this.aDouble = Double.valueOf(money);
            String reserveNumber = WholeConfig.mUserInfo.getMerchant().getReserveNumber();
            // Keeps the first 3 and last 4 characters and passes length - 7 to getXing for the
            // middle. For an 11-digit number, getXing(4) fills the gap. A number shorter than 7
            // ends in the catch.
            phone.setText(reserveNumber.substring(0, 3) + CommonUtils.getXing(reserveNumber.length() - 7)
                    + reserveNumber.substring(reserveNumber.length() - 4, reserveNumber.length()));
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            tx_money.setText("¥" + String.format("%.2f", aDouble));
            // With a zero percentage rate only the fixed fee is shown, e.g. "2元". The int cast
            // cuts the fixed fee to a whole number.
            if (cashRate == 0) {
                tx_rate.setText((int) singleCashRate + "元");
            } else {
                // A cashRate of 0.006 becomes 0.6 after movePointRight(2). stripTrailingZeros with
                // toPlainString avoids "0.60" or an exponent, so with a fee of 2 the label reads
                // "0.6%+2元".
                tx_rate.setText(BigDecimal.valueOf(cashRate).movePointRight(2).stripTrailingZeros().toPlainString()
                        + "%" + "+" + (int) singleCashRate + "元");
            }
    //        按提现费率扣除手续费后的实际到账金额
            double v = aDouble - (aDouble * cashRate);
            // The percentage fee comes off first and the fixed fee after it. For 100 at 0.006 plus
            // 2: v = 100 - 0.6 = 99.4, shown as "97.40".
            sj_money.setText("" + String.format("%.2f", v - singleCashRate));
            String cardNo = WholeConfig.mUserInfo.getBankInfo().getCardNo();
            int length = cardNo.length();
            // Only the last four digits stay readable. A card number shorter than 4 throws into
            // the catch, which leaves the time unset.
            String cardString = CommonUtils.getXing(cardNo.length() - 4)
                    + cardNo.substring(length - 4, length);
            card.setText(cardString);
            time.setText(dateFormat2.format(new Date()));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initView() {
        name = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        phone = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        tx_money = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tx_money"));
        tx_rate = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tx_rate"));
        sj_money = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "sj_money"));
        card = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card"));
        time = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "time"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_complete"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_cancle"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tixiain_record"),this);
    }

    @Override
    public void onClick(View view) {
        int mMyId=view.getId();
        // Ids are resolved by name on every click. Complete opens MainActivity and finishes this
        // screen. Cancel only finishes it. The record link opens EarningRecordActivity and leaves
        // this screen open, so Back returns here.
        if (mMyId==MResource.getIdByName(mContext,"id","btn_complete")){
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        }else if (mMyId==MResource.getIdByName(mContext,"id","tv_cancle")){
            ((Activity) mContext).finish();
        }else if (mMyId==MResource.getIdByName(mContext,"id","tixiain_record")){
            mContext.startActivity(new Intent(mContext,EarningRecordActivity.class));
        }

    }
}
