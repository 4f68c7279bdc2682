/*
 * Shows the payment-amount screen and, on the button tap, sends a checked amount on to
 * TongDaoActivity. obtainRootView inflates the layout, finds the views, then reads the pay type
 * and the minimum and maximum amounts from the launching intent. It fills in the merchant name and
 * avatar from the global WholeConfig user info. The click path runs sure(), which checks login,
 * real-name status, the amount and the network before starting the next screen. The context must
 * be an Activity, because the intent is read through a cast.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.TongDaoActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

public class KuaiJiePayView extends BaseView implements View.OnClickListener {

    private View mView,mTransView;
    private LayoutInflater mInflater;
    private EditText mMoney;
    private TextView mName;
    private ImageView mHeadImg;
    /**
     * Sent to TongDaoActivity as the "type" extra; it stays "K0" unless the launching intent
     * carries a non-empty "PayType".
     */
    private String mStringExtra = "K0";
    /**
     * The minimum starts at 10 and is replaced only by a positive "SingleMinMoney" extra; the
     * maximum starts at 0.
     */
    private double mSingleMinMoney = 10,mSingleMaxMoney = 0;
    public KuaiJiePayView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData's refresh writes into mName and
        // mHeadImg, which initView looks up.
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
        // Missing extras read as 0, which keeps the defaults: "SingleMinMoney" 50 makes the
        // minimum 50, while 0 leaves it at 10.
        Double mSingleMinMoney_ = ((Activity)mContext).getIntent().getDoubleExtra("SingleMinMoney",0);
        Double mSingleMaxMoney_ = ((Activity)mContext).getIntent().getDoubleExtra("SingleMaxMoney",0);
        String stringExtra = ((Activity)mContext).getIntent().getStringExtra("PayType");
        if (!TextUtils.isEmpty(stringExtra))
            mStringExtra = stringExtra;

        if (mSingleMinMoney_ > 0)
            mSingleMinMoney = mSingleMinMoney_;

        // The maximum is compared with the intent's own minimum, not with the possibly defaulted
        // field: extras min 0 and max 5 give a maximum of 5, even though 5 is below the default
        // minimum of 10.
        if (mSingleMaxMoney_ > 0 && mSingleMaxMoney_ > mSingleMinMoney_)
            mSingleMaxMoney = mSingleMaxMoney_;

        refresh();
    }

    private void refresh() {
        // Without logged-in user info, the name and avatar keep whatever the layout shows.
        if (WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getMerchant() == null){
            return;
        }

        UserInfoOutBean.Merchant mMerchant = WholeConfig.mUserInfo.getMerchant();
        if (!TextUtils.isEmpty(mMerchant.getName())){
            mName.setText(mMerchant.getName());
        }
        if (!TextUtils.isEmpty(mMerchant.getHeadImage()) && !TextUtils.isEmpty(UrlConfig.FileUrl)){
            String URL = mMerchant.getHeadImage();
            // The image URL is FileUrl followed by the merchant's image path, cropped to 400x400
            // from the centre. If loading fails, the head_default drawable is shown instead.
            Picasso.with(mContext).load(UrlConfig.FileUrl + URL).resize(400,400).centerCrop()
                    .error(MResource.getIdByName(mContext, "drawable", "head_default")).into(mHeadImg);
        }
    }


    private void sure() throws ParseException {
        // The checks run in this order: login, real-name, empty amount, minimum, network. The
        // first one that fails shows its prompt and ends the tap.
        if (!WholeConfig.mIsLogin) {
            OwnerUtils.pleaseLogin(mContext, false);
            return;
        }

        // The real-name check runs only when merchant info is present; any check state other than
        // 2 leads to the real-name prompt.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            int checkState = WholeConfig.mUserInfo.getMerchant().getCheckState();
            if (2 != checkState){
                OwnerUtils.pleaseRealName(mContext, false);
                return;
            }
        }

        String moneyStr = mMoney.getText().toString();
        if (TextUtils.isEmpty(moneyStr)){
            showToast("收款金额不能为空");
            return;
        }

        // Any ParseException from parsing passes out of sure to onClick.
        double money = CommonUtils.parseMoneyThousand(moneyStr);

        if (money < mSingleMinMoney){
            // The minimum is shown truncated to an int, so 10.5 appears as "10".
            showToast("最低交易金额为"+ (int)mSingleMinMoney +"元");
            return;
        }

        if (!NetUtil.isConnectionNet(mContext)) {
            showToast("当前无网络连接");
            return;
        }

        // The text is parsed again, and the result goes to TongDaoActivity as the double extra
        // "money", together with the pay type.
        double moneyFinal = CommonUtils.parseMoneyThousand(moneyStr);
        if (moneyFinal >= mSingleMinMoney) {
            mContext.startActivity(new Intent(mContext, TongDaoActivity.class)
                            .putExtra("type", mStringExtra)
                            .putExtra("money", moneyFinal)
            );
        } else {
            showToast("最低交易金额为"+ (int)mSingleMinMoney +"元");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn")) {
            try {
                // A ParseException only prints its stack trace, so the user sees no toast and no
                // new screen.
                sure();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
    }
}
