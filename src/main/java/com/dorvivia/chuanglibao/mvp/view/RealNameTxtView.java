/*
 * Builds and runs the real-name verification screen. obtainRootView inflates a layout and fills it
 * from the launching Intent's "data" and "type" extras and from the shared WholeConfig.mUserInfo,
 * then asks the presenter for the bank list. With type 2 the form is editable and its button
 * submits; with type 1 it shows stored merchant and bank details with the pickers disabled, and
 * the button closes the activity. Choices from an address popup, a bank wheel popup and a branch
 * activity (request code 1) are kept in fields that commit reads to build a RealInfoOnBean.
 * setPresenter must be called before obtainRootView, because initData calls the presenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.BankInfoAdapter;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.bean.RealNeedBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.RealNameTxtContract;
import com.dorvivia.chuanglibao.mvp.presenter.RealNameTxtPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.ChangeAddressPopwindow;
import com.dorvivia.chuanglibao.weight.WheelView;

import java.util.ArrayList;

/**
 * Acts as the contract's view, as the click listener for the button and three tappable rows, and
 * as the address popup's callback. The host activity must forward onActivityResult here, since
 * this class is not an Activity.
 */
public class RealNameTxtView extends BaseView implements RealNameTxtContract.View,
        View.OnClickListener,
        ChangeAddressPopwindow.OnAddressCListener{
    private View mView;
    private RealNameTxtPresenter mPresenter;
    /**
     * 1 means read-only display and 2 means editable submission; it comes from the "type" extra
     * with a default of 0, and under 0 the button does nothing.
     */
    private int mType;
    private TextView mNameTxt;
    private TextView mCardNo;
    private TextView mCardAdress;
    private TextView mBankTxt;
    private TextView mBankNoTxt;
    private EditText mPhoneTxt;
    private RelativeLayout mBankAdressLayout;
    private RelativeLayout mBankTwoLayout;
    private TextView mBankAdress;
    private TextView mBankTwo;
    private Button mBtn;
    /**
     * Comes from the "data" extra and may be null, in which case the type-2 fields stay empty and
     * an empty image-name list is submitted.
     */
    private RealNeedBean mNeedBean;
    private Dialog mDialog;
    /**
     * Seeded from the saved bank settlement data, then replaced when a bank is confirmed in the
     * wheel popup or matched through mBankData.
     */
    private String mBankCode;
    /**
     * Zero means no city id is known; commit refuses to submit while this or mProvinceId is zero.
     */
    private int mCityId;
    /**
     * First holds the province and city text for the address row, then is reused for the branch
     * name returned by the branch activity.
     */
    private String mKaiHuZhiHang = "";
    private String mCityName;
    /**
     * Branch identifier sent with the bank info, taken from saved data or from the OPEN_STLNO
     * result extra.
     */
    private String mOpenStlno;
    private WheelView mWheelBank;
    private String mProvince = "";
    /**
     * Last list delivered by getBankInfoSuccess for either request type; the wheel's confirm
     * button indexes into it.
     */
    private ArrayList<BankInfo.Bank> mBankList;
    private BankInfo.Bank mBankData;
    private PopupWindow mBankPop;
    /**
     * Merchant check state; commit blocks value 4 and submits only for 0, 3 or 5.
     */
    private int mCheckState;
    /**
     * Merchant ID; when it is not positive, initData requests user info, and getUserSuccess
     * refreshes it.
     */
    private int mId;
    private int mProvinceId;
    private RelativeLayout mYhLayout;
    private LayoutInflater mInflater;

    public RealNameTxtView(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RealNameTxtPresenter presenter){
        mPresenter=presenter;
    }
    @Override
    public View obtainRootView() {
        // Layout and view ids are looked up by name at runtime through MResource, so every name
        // used in this class must exist in the app's resources.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_realtxt"), null);
        // initView must run first, because initData writes into the views that initView looks up.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mYhLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yh_layout"));
        mBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        mNameTxt= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mCardNo= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_no"));
        mCardAdress= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_adress"));
        mBankTxt= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_txt"));
        mBankNoTxt= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_no"));
        mPhoneTxt= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        mBankAdress= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_txt"));
        mBankTwo= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_txt"));
        mBankAdressLayout= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"));
        mBankTwoLayout= ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"));
        // The button and three rows share this object as their listener, and onClick tells them
        // apart by id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yh_layout"), this);
    }
    private void initData(){
        // Both extras are read from the hosting activity's Intent, so mContext must be an
        // Activity.
        mNeedBean= (RealNeedBean) ((Activity)mContext).getIntent().getSerializableExtra("data");
        mType=((Activity)mContext).getIntent().getIntExtra("type",0);
        if(WholeConfig.mUserInfo!=null){
            if(WholeConfig.mUserInfo.getMerchant()!=null){
                UserInfoOutBean.Merchant merchant=WholeConfig.mUserInfo.getMerchant();
                mCheckState = merchant.getCheckState();
                if(!TextUtils.isEmpty(merchant.getReserveNumber()))
                    mPhoneTxt.setText(merchant.getReserveNumber().trim());
                // The trimmed text is parsed, so " 12 " becomes 12; Integer.valueOf throws
                // NumberFormatException for non-numeric text.
                if (!TextUtils.isEmpty(merchant.getCity()))
                    mCityId=Integer.valueOf(merchant.getCity().trim());
                if (!TextUtils.isEmpty(merchant.getProvince()))
                    mProvinceId=Integer.valueOf(merchant.getProvince().trim());
                mId=merchant.getID();
            }
            if(WholeConfig.mUserInfo.getBank_stlno()!=null){
                UserInfoOutBean.Bank_stlno bank_stlno=WholeConfig.mUserInfo.getBank_stlno();
                if (!TextUtils.isEmpty(bank_stlno.getBANK_CODE()))
                    mBankCode=bank_stlno.getBANK_CODE();
                if (!TextUtils.isEmpty(bank_stlno.getOPEN_STLNO()))
                    mOpenStlno=bank_stlno.getOPEN_STLNO();
                // The address row shows province and city joined with no separator: province "A"
                // and city "B" give "AB". If only the city is set, it is appended to the initial
                // empty string.
                if (!TextUtils.isEmpty(bank_stlno.getPROV())) {
                    mProvince=bank_stlno.getPROV().trim();
                    mKaiHuZhiHang=bank_stlno.getPROV().trim();
                }
                if (!TextUtils.isEmpty(bank_stlno.getCITY())) {
                    mCityName=bank_stlno.getCITY().trim();
                    mKaiHuZhiHang=mKaiHuZhiHang+bank_stlno.getCITY().trim();
                }
                mBankAdress.setText(mKaiHuZhiHang);
                if (!TextUtils.isEmpty(bank_stlno.getBANK_NAME()))
                    mBankTwo.setText(bank_stlno.getBANK_NAME().trim());
            }
        }

        // A non-positive merchant ID means user info is missing, so it is fetched by merchant
        // number. The in-memory number is preferred, with the one saved in shared preferences
        // under "mchtNo" as the fallback; if neither exists, nothing is requested.
        if(mId<=0){
            String mchtNo = "";
            UserInfoOutBean.Data bean = WholeConfig.mUserInfo;
            if (bean != null && bean.getMerchant() != null && !TextUtils.isEmpty(bean.getMerchant().getMerchantNo())) {
                mchtNo = bean.getMerchant().getMerchantNo();
            } else {
                String savedMchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
                if (!TextUtils.isEmpty(savedMchtNo)) {
                    mchtNo = savedMchtNo;
                }
            }
            if (!TextUtils.isEmpty(mchtNo)) {
                mPresenter.getUserInfo(mchtNo);
            }
        }


        // Type 2 pre-fills identity and card fields from the passed data and leaves the pickers
        // enabled.
        if (mType==2){
            mBtn.setText("提交");
            if(mNeedBean!=null){
                if(!TextUtils.isEmpty(mNeedBean.getIdName())){
                    mNameTxt.setText(mNeedBean.getIdName());
                }
                if(!TextUtils.isEmpty(mNeedBean.getIdNo())){
                    mCardNo.setText(mNeedBean.getIdNo());
                }
                if(!TextUtils.isEmpty(mNeedBean.getIdAdress())){
                    mCardAdress.setText(mNeedBean.getIdAdress());
                }
                if(!TextUtils.isEmpty(mNeedBean.getCardName())){
                    mBankTxt.setText(mNeedBean.getCardName());
                }
                if(!TextUtils.isEmpty(mNeedBean.getCardNo())){
                    // Spaces are stripped so a card such as "6222 0000 1111 2222" becomes 16
                    // digits and passes the length check in commit.
                    mBankNoTxt.setText(mNeedBean.getCardNo().replaceAll(" ","").trim());
                }
            }
        }else if(mType==1){
            // Type 1 disables the bank, address and branch rows and the phone field, then shows
            // the saved merchant and bank values.
            mBtn.setText("关闭");
            mBankTwoLayout.setEnabled(false);
            mBankTwoLayout.setClickable(false);
            mYhLayout.setEnabled(false);
            mYhLayout.setClickable(false);
            mBankAdressLayout.setEnabled(false);
            mBankAdressLayout.setClickable(false);
            mPhoneTxt.setEnabled(false);
            mPhoneTxt.setClickable(false);
            if(WholeConfig.mUserInfo!=null){
                if(WholeConfig.mUserInfo.getMerchant()!=null){
                    UserInfoOutBean.Merchant merchant=WholeConfig.mUserInfo.getMerchant();
                    if(!TextUtils.isEmpty(merchant.getName())){
                        mNameTxt.setText(merchant.getName());
                    }
                    if(!TextUtils.isEmpty(merchant.getIDCardNo())){
                        mCardNo.setText(merchant.getIDCardNo());
                    }
                    if(!TextUtils.isEmpty(merchant.getDetailAddress())){
                        mCardAdress.setText(merchant.getDetailAddress());
                    }
                }
                if(WholeConfig.mUserInfo.getBank_stlno()!=null){
                    UserInfoOutBean.Bank_stlno bank_stlno=WholeConfig.mUserInfo.getBank_stlno();
                    if(!TextUtils.isEmpty(bank_stlno.getBANK())){
                        mBankTxt.setText(bank_stlno.getBANK());
                    }
                }
                if(WholeConfig.mUserInfo.getBankInfo()!=null){
                    UserInfoOutBean.BankInfo bankInfo=WholeConfig.mUserInfo.getBankInfo();
                    if(!TextUtils.isEmpty(bankInfo.getCardNo())){
                        mBankNoTxt.setText(bankInfo.getCardNo());
                    }
                }
            }
        }
        // Request type 1 only matches the displayed bank name against the list; type 2 opens the
        // wheel picker.
        mPresenter.getBankInfo(1);

    }
    /**
     * Opens the province and city picker below the ID address field; the chosen values come back
     * through the onClick(String, ...) callback.
     */
    private void bankAdressClick() {
        ChangeAddressPopwindow pw = new ChangeAddressPopwindow(mContext);
        // Pre-selects the current province and city, with no area.
        pw.setAddress(mProvince, mCityName, "");
        pw.setOutsideTouchable(true);
        pw.setAddresskListener(this);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // touches outside it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        // The dim is reset to full opacity before showing, so this popup appears without dimming;
        // the dismiss listener restores the same value.
        CommonUtils.backgroundAlpha(mContext, 1f);
        // Shifted 16dp to the left and 20 raw pixels down from the address field.
        pw.showAsDropDown(mCardAdress, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16,
                mContext.getResources().getDisplayMetrics()), 20);
    }
    /**
     * Opens the branch picker only when a bank name, a bank code and a city are all known; the
     * result returns through onActivityResult with request code 1. If the bank and code are
     * present but the city is missing, the user is asked for the opening address; otherwise the
     * user is asked for a bank.
     */
    public void zhiHangClic() {
        // A bank picked or matched from the list overrides the saved code before the checks.
        if (mBankData != null) {
            mBankCode = mBankData.getBankcode();
        }
        if (!TextUtils.isEmpty(mBankTxt.getText().toString()) && !TextUtils.isEmpty(mBankCode)
                && !TextUtils.isEmpty(mCityName)) {
            Intent intent = new Intent(mContext, ZhActivity.class);
            intent.putExtra("BankCode", mBankCode);
            intent.putExtra("CityName", mCityName);
            intent.putExtra("AeeaName", "");
            ((Activity)mContext).startActivityForResult(intent, 1);
        } else if (!TextUtils.isEmpty(mBankTxt.getText().toString()) && !TextUtils.isEmpty(mBankCode)) {
            if (mCityName == null || (mCityName != null && "".equals(mCityName))) {
                showToast("请选择开户地址");
            }
        } else{
            showToast("请选择所属银行");
        }
    }

    /**
     * The list is stored before branching, so the wheel's confirm button always indexes into the
     * most recent response.
     */
    @Override
    public void getBankInfoSuccess(ArrayList<BankInfo.Bank> data,int type) {
        mBankList = data;
        if (type == 1) {
            if (mBankList != null && mBankList.size() > 0) {
                // Matching runs only when pre-fill data was passed in, and keeps the last bank
                // whose name contains the displayed text. With text "X" and names "X A" and "X B",
                // mBankData ends as "X B".
                if (mNeedBean != null && !TextUtils.isEmpty(mBankTxt.getText().toString())) {
                    for (int i = 0; i < mBankList.size(); i++) {
                        if (mBankList.get(i) != null && !TextUtils.isEmpty(mBankList.get(i).getBankname()) && mBankList.get(i).getBankname().contains(mBankTxt.getText().toString())) {
                            mBankData = mBankList.get(i);
                        }
                    }
                }
            }
        } else {
            // Names are trimmed into a parallel list, so wheel index i maps to mBankList.get(i). A
            // null name throws inside the loop; the exception is caught below and no popup is
            // shown.
            try {
                if (type == 2) {
                    if (mBankList != null && mBankList.size() > 0) {
                        ArrayList<String> ChangeCity = new ArrayList<String>();
                        for (int i = 0; i < mBankList.size(); i++) {
                            ChangeCity.add(mBankList.get(i).getBankname().trim());
                        }
                        // A new popup and wheel are built on every request, replacing mWheelBank
                        // and mBankPop.
                        createPw();
                        mWheelBank.setViewAdapter(new BankInfoAdapter(mContext, ChangeCity, 0));
                        // The screen is dimmed to 0.7 while the bank wheel is shown at the bottom;
                        // dismissing restores 1.
                        CommonUtils.backgroundAlpha(mContext, 0.7f);
                        mBankPop.showAtLocation(mBankAdress, Gravity.BOTTOM, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reuses the three-wheel address layout but hides the province and area wheels, leaving the
     * middle wheel for bank names.
     */
    private void createPw() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView wvProvince = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_province"));
        mWheelBank = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_city"));
        mWheelBank.setWheelBackground(MResource.getIdByName(mContext, "color", "colorWhite"));
        WheelView wvArea = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_area"));
        TextView btnSure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_sure"));
        TextView btnCancel = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_cancel"));

        wvProvince.setVisibility(View.GONE);
        wvArea.setVisibility(View.GONE);
        // The popup fills the screen and takes focus, so it receives touches and back presses
        // until it is dismissed.
        mBankPop = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mBankPop.setOutsideTouchable(true);
        mBankPop.setBackgroundDrawable(new BitmapDrawable());
        mBankPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBankPop.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBankList != null) {
                    // The wheel's current index selects directly from mBankList, which holds
                    // because the adapter was built from that list in the same order. mBankCode is
                    // updated even when the bank name is empty.
                    mBankData = mBankList.get(mWheelBank.getCurrentItem());
                    if (mBankData != null) {
                        if (!TextUtils.isEmpty(mBankData.getBankname())) {
                            mBankTxt.setText(mBankData.getBankname());
                        }
                        mBankCode = mBankData.getBankcode();
                    }
                }
                mBankPop.dismiss();
            }
        });
    }

    @Override
    public void commitInfoSuccess() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "login"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cancle"));
        TextView cotent = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cotent"));
        TextView Title = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "title"));
        Title.setText("提示");
        Title.setTextColor(Color.parseColor("#333333"));
        cotent.setText("实名认证提交成功");
        cancle.setVisibility(View.GONE);
        sure.setText("确认");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
                    WholeConfig.mHasUserInFo=false;
                    mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("InNum", 3));
                    ((Activity)mContext).finish();

            }
        });
        // The dialog is kept in mDialog so the confirm handler can dismiss it.
        mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);

    }
    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean) {
        WholeConfig.mIsLogin = true;
        WholeConfig.mUserInfo = bean;
        if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant()!=null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();

            mId=merchant.getID();
        }
    }

    /**
     * Validates fields in screen order and stops at the first failure with a toast: name not
     * empty, ID exactly 18 characters after trimming, address not empty, bank chosen, card at
     * least 16 characters, phone exactly 11 characters, then opening address and branch not empty.
     * Only the ID is trimmed before its length check.
     */
    private void commit() {
        String name = mNameTxt.getText().toString();//收款人姓名
        if (name == null || name.equals("")) {
            showToast("收款人姓名不能为空");
        } else {
            String id = mCardNo.getText().toString().trim();//收款人身份证
            if (id == null || id.equals("") || id.length() != 18) {
                showToast("收款人身份证不正确");
            } else {
                String site = mCardAdress.getText().toString();//身份证地址
                if (site == null || site.equals("")) {
                    showToast("详细地址不能为空");
                } else {
                    String type = mBankTxt.getText().toString();//所属银行
                    if (type == null || type.equals("")) {
                        showToast("请选择所属银行");
                    } else {
                        String number = mBankNoTxt.getText().toString();//银行卡号
                        if (number == null || number.equals("")) {
                            showToast("银行卡号不能为空");
                        } else if (number.length() < 16) {
                            showToast("银行卡号最少为16位");
                        } else {
                            String phone = mPhoneTxt.getText().toString();//预留手机
                            if (phone == null || phone.equals("") || phone.length() != 11) {
                                showToast("预留手机不正确");
                            } else {
                                String ssq = mBankAdress.getText().toString();//开户地址
                                if (ssq == null || ssq.equals("")) {
                                    showToast("请选择开户地址");
                                } else {
                                    String psw_two = mBankTwo.getText().toString();//所属支行
                                    if (psw_two == null || psw_two.equals("")) {
                                        showToast("请选择所属支行");
                                    } else {
                                        // State 4 shows a toast and opens MainActivity; states 0,
                                        // 3 and 5 may submit; any other state passes validation
                                        // and nothing further happens.
                                        if (mCheckState == 4) {
                                            showToast("该用户是黑名单用户，请联系客服");
                                            mContext.startActivity(new Intent(mContext, MainActivity.class));
                                        } else if(mCheckState == 0 || mCheckState == 3 || mCheckState == 5){
                                            // The ids come from the saved merchant data or from
                                            // the address popup; zero in either means no usable
                                            // selection.
                                            if (mCityId!=0&&mProvinceId!=0){
                                                // Ids are sent as strings, so city 110100 becomes
                                                // "110100"; name is passed twice to the merchant
                                                // info.
                                                RealInfoOnBean.BankInfo bankIndo = new RealInfoOnBean.BankInfo(psw_two, mBankCode, mOpenStlno, number, mCityId + "", name, mProvinceId+"", "1");
                                                RealInfoOnBean.MerchantInfo merchantInfo = new RealInfoOnBean.MerchantInfo(mCityId + "", site, "", id, name, name, phone, "", mProvinceId+"", "0",mId+"");
                                                ArrayList<String> mImagName=new ArrayList<>();
                                                // Image names come from the launching data when
                                                // present; otherwise an empty list is sent.
                                                if(mNeedBean!=null&&mNeedBean.getmImagName()!=null){
                                                    mImagName=mNeedBean.getmImagName();
                                                }
                                                RealInfoOnBean bean = new RealInfoOnBean(bankIndo, merchantInfo,mImagName);
                                                mPresenter.commitInfo(bean);
                                            }else {
                                                showToast("请重新选择开户地址");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Handles only request code 1 from zhiHangClic and does not check resultCode. A null data
     * Intent leaves the branch unchanged; otherwise the returned "name" replaces mKaiHuZhiHang and
     * is shown as the branch.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data != null) {
                mKaiHuZhiHang = data.getStringExtra("name");
                String open_stlno = data.getStringExtra("OPEN_STLNO");
                mBankTwo.setText(mKaiHuZhiHang);
                mOpenStlno = open_stlno;
            }
        }
    }
    /**
     * Type 2 makes getBankInfoSuccess open the bank wheel once the list arrives.
     */
    private void bankClick() {
        mPresenter.getBankInfo(2);
    }
    @Override
    public void onClick(View v) {
        // Ids are looked up by name on every click and compared with the clicked view's id.
        if(v.getId()==MResource.getIdByName(mContext, "id", "bank_adress_layout")){//开户地址
            bankAdressClick();
        }else if(v.getId()==MResource.getIdByName(mContext, "id", "bank_two_layout")){//所属支行
            zhiHangClic();
        }else if(v.getId()==MResource.getIdByName(mContext, "id", "btn")){//提交
            // Type 1 closes the screen, type 2 validates and submits, and any other type ignores
            // the button.
            if(mType==1){
                ((Activity)mContext).finish();
            }else if(mType==2){
                commit();
            }
        }else if(v.getId()==MResource.getIdByName(mContext, "id", "yh_layout")) {//所属银行
            bankClick();
        }
    }
    @Override
    public void onClick(String province, String city, String area, int provinceId, int cityId) {
        if(cityId!=0)
            mCityId=cityId;
        if(provinceId!=0)
            mProvinceId=provinceId;
        mCityName = city.trim();
        mProvince = province.trim();
        mBankAdress.setText(mProvince + mCityName + area.trim());
    }
}
