/*
 * Builds the confirm screen for opening one of two levels, chosen by the int "type" extra.
 * initData reads the type, the serialized bean and a message from the launching Intent. It then
 * fills the header, the profit sentence and the price, and adapts the button to the current
 * merchant in WholeConfig. The price comes from the bean's level standard and is kept in
 * mSureMoney; onClick needs it non-empty before it starts MerchantPayActivity with the merchant
 * number, title, amount and a TypeName matching the type. mContext must be an Activity because the
 * extras are read from its Intent.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.MerchantPayActivity;
import com.dorvivia.chuanglibao.bean.ManagerOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ManagerOpenContract;
import com.dorvivia.chuanglibao.mvp.presenter.ManagerOpenPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class ManagerOpenView extends BaseView implements ManagerOpenContract.View, View.OnClickListener {

    private View mView;
    private ManagerOpenPresenter mPresenter;
    private ImageView mHeadImg;
    private TextView mType;
    private TextView mName;
    private TextView mMoney;
    private TextView mTxt1;
    private TextView mTxt2;
    private Button mBtn;
    /**
     * Stays 0 when the extra is missing, which leaves header, texts and button as the layout
     * defines them and makes a click on the button do nothing.
     */
    private int mInType;//1:经理  2：代理
    private ManagerOutBean mBean;
    /**
     * Empty until a bean with a level standard arrives; an empty value blocks payment in onClick.
     */
    private String mSureMoney = "";
    private String sMessages;

    public ManagerOpenView(Context context) {
        super(context);
    }

    public void setPresenter(ManagerOpenPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_manager_agent"), null);
        // initView must come first, because initData writes into the views it looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "headimg"));
        mType = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "type"));
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "money"));
        mTxt1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt1"));
        mTxt2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt2"));
        mBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn_confirm"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_confirm"), this);
    }

    private void initData() {
        // Any value other than 1 or 2, including the default 0, skips both branches below, so only
        // the price and name are filled.
        mInType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        mBean = (ManagerOutBean) ((Activity) mContext).getIntent().getSerializableExtra("bean");
        sMessages = ((Activity) mContext).getIntent().getStringExtra("sMessages");

        // Profits default to a single space, so a missing bean or profit still joins into the
        // sentence below without printing "null".
        String money1 = " ";
        String money2 = " ";
        if (mBean != null) {
            if (!TextUtils.isEmpty(mBean.getFirstProfit())) {
                money1 = mBean.getFirstProfit();
            }
            if (!TextUtils.isEmpty(mBean.getSecondProfit())) {
                money2 = mBean.getSecondProfit();
            }
            if (!TextUtils.isEmpty(mBean.getLevelStandard())) {
                //金额
                mSureMoney = mBean.getLevelStandard();
            }
        }
        if (mInType == 1) {
            //是经理
            mHeadImg.setImageResource(MResource.getIdByName(mContext, "drawable", "manager_credit"));
            mType.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager")));
            mTxt1.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_txt1")));

            String txt1 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_txt2_1"));
            if (TextUtils.isEmpty(sMessages)) {
                // String.replace swaps every letter m in the resource text, not just the first;
                // with no message a space is used.
                txt1 = txt1.replace("m", " ");
            } else {
                txt1 = txt1.replace("m", sMessages);
            }
            String txt2 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_txt2_2"));
            String txt3 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_txt2_3"));

            // Text pieces alternate with amounts, e.g. profits "10" and "5" give txt1 + "10" +
            // txt2 + "5" + txt3.
            mTxt2.setText(txt1 + money1 + txt2 + money2 + txt3);

            mBtn.setText("确认开通");

        } else if (mInType == 2) {
            //是代理
            mHeadImg.setImageResource(MResource.getIdByName(mContext, "drawable", "manager_agent"));
            mType.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_agend")));
            mTxt1.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_agend_txt1")));

            String txt1 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_agend_txt2_1"));
            String txt2 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_agend_txt2_2"));
            String txt3 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager_agend_txt2_3"));

            mTxt2.setText(txt1 + money1 + txt2 + money2 + txt3);

            //判断当前用户是否升级成为代理 getSupportLeaveValue
            if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                // A support level value of 2 marks a merchant who is already an agent, so the
                // button is disabled and greyed; with no user info, the button keeps its layout
                // text.
                if (2 == WholeConfig.mUserInfo.getMerchant().getSupportLeaveValue()) {
                    //是代理用户
                    mBtn.setClickable(false);
                    mBtn.setEnabled(false);
                    mBtn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_btn_grey"));
                    mBtn.setText("你已经升级为代理");
                } else {
                    mBtn.setText("确认升级");
                }
            }

        }
        // The symbol follows the amount, e.g. a level standard of "99" shows "99¥"; with no
        // standard only "¥" shows.
        mMoney.setText(mSureMoney + "¥");
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName())) {
            mName.setText(WholeConfig.mUserInfo.getMerchant().getName());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn_confirm")) {
            // Both branches send the same extras and differ only in TypeName, "1" here and "2" for
            // the agent; the merchant number is an empty string when the user info has none.
            if (mInType == 1) {
                if (TextUtils.isEmpty(mSureMoney)) {
                    showToast("获取金额失败，请退出重试");
                } else {
                    String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "openmanagerpay"));
                    String type = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager"));
                    String mechno = "";
                    if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        mechno = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                    }
                    mContext.startActivity(new Intent(mContext, MerchantPayActivity.class)
                            .putExtra("merchantNo", mechno)
                            .putExtra("title", title)
                            .putExtra("money", mSureMoney)
                            .putExtra("type", type)
                            .putExtra("TypeName", "1"));
                }

            } else if (mInType == 2) {
                // For a merchant who is already an agent the button was disabled in initData, so
                // this branch runs only for the others.
                if (TextUtils.isEmpty(mSureMoney)) {
                    showToast("获取金额失败，请退出重试");
                } else {
                    String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "openmanagerpay"));
                    String type = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "manager"));
                    String mechno = "";
                    if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        mechno = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                    }
                    mContext.startActivity(new Intent(mContext, MerchantPayActivity.class)
                            .putExtra("merchantNo", mechno)
                            .putExtra("title", title)
                            .putExtra("money", mSureMoney)
                            .putExtra("type", type)
                            .putExtra("TypeName", "2"));
                }
            }
        }
    }
}
