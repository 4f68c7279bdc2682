/*
 * Drives the add-bank-card form together with AddCardPresenter, whose results come back through
 * the AddCardContract.View callbacks. The form is prefilled from the shared WholeConfig.mUserInfo.
 * The bank is picked from a wheel popup filled by getBankInfo, the opening address from
 * ChangeAddressPopwindow, and the branch from ZhActivity through onActivityResult. send asks the
 * presenter to check the card binding and starts a 60-second resend countdown. commit validates
 * the fields and calls checkCode; its success builds the request for addCard, and addCardSuccess
 * stops the countdown and closes the Activity. The type extra decides whether the address and
 * branch rows are shown and checked.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.AddressTextAdapter;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.bean.AddCardOnBean;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.CheckBindOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.AddCardContract;
import com.dorvivia.chuanglibao.mvp.presenter.AddCardPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.ChangeAddressPopwindow;
import com.dorvivia.chuanglibao.weight.PercentLinearLayout;
import com.dorvivia.chuanglibao.weight.WheelView;

import java.util.ArrayList;

public class AddCardView extends BaseView implements AddCardContract.View, View.OnClickListener, ChangeAddressPopwindow.OnAddressCListener {
    private AddCardPresenter mPresenter;
    private EditText mNameTxt;
    private EditText mManIdTxt;
    private EditText mPhoneTxt;
    private PercentRelativeLayout mBankTwo;
    private PercentRelativeLayout mBankAdress;
    private PercentLinearLayout mLayoutBody2;
    private TextView mBankTxt;
    private TextView mCardAdress;
    private EditText mCardNo;
    private TextView mBankAdressTwo;
    /**
     * Filled from the saved settlement data, then overwritten when a bank is confirmed in the
     * wheel popup. It is passed both to ZhActivity and in the final card request.
     */
    private String mBankCode;
    /**
     * Comes from the saved profile or from the branch chosen in ZhActivity. It is submitted as an
     * empty string when null.
     */
    private String mOpenStlno;
    private EditText mDetailAdress;
    private EditText mCodeEdit;
    private Button mSend;

    /**
     * Merchant and region ids copied from the profile. They stay 0 when absent, and commit rejects
     * a 0 region id unless mType is 2.
     */
    private int mId;
    private int mCityId;
    private int mProvinceId;
    /**
     * Read from the Intent extra "type", or 2 when the extra is missing. Type 2 hides the address
     * and branch rows and skips their checks in commit.
     */
    private int mType;

    /**
     * Starts as the saved province plus city shown in the address field. After a branch is chosen
     * it holds the branch name returned by ZhActivity.
     */
    private String mKaiHuAdress = "";
    private String mProvince = "";
    /**
     * bankTwoClick will not open ZhActivity while this is null.
     */
    private String mCityName;

    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    /**
     * Card number and bank name as last read from the inputs by send or commit; checkCodeSuccess
     * reuses them.
     */
    private String mNumber;
    private String mTypeStr;
    /**
     * The popup's city wheel, reused here to list bank names. The sure button maps its current
     * index back into mBankList.
     */
    private WheelView mWvCitys;
    private ArrayList<BankInfo.Bank> mBankList;
    private BankInfo.Bank mBankData;
    // 是否为忙时
    private volatile boolean mIsCounting = false;

    public AddCardView(Context context) {
        super(context);
    }

    public void setPresenter(AddCardPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_add_card"), null);
        // Views are looked up before initData reads and fills them, so the order of these two
        // calls matters.
        initView();
        initData();
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mNameTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_name"));
        mManIdTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_id"));
        mPhoneTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_phone"));
        mBankTwo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout_bank_type2"));
        mBankAdress = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout_bank_site"));
        mLayoutBody2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout_body2"));
        mBankTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_bank_type"));
        mCardAdress = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_ssq"));
        mBankAdressTwo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw_two"));
        mDetailAdress = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_site"));
        mSend = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "send"));
        mCardNo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_bank_number"));
        mCodeEdit = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw_two2"));

        // Both bank rows, the address row and both buttons route to onClick(View), which tells
        // them apart by resolved id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_type"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_type2"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_site"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "send"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);
    }

    @SuppressLint("WrongConstant")
    private void initData() {
        // Name and ID number come only from the profile and cannot take focus for editing.
        mNameTxt.setFocusable(false);
        mManIdTxt.setFocusable(false);
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 2);
        // Each profile field is copied only when present. Missing values keep the layout defaults,
        // and the ids stay 0.
        if (WholeConfig.mUserInfo != null) {
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                mId = merchant.getID();
                // City and province arrive as numeric strings and are trimmed before parsing.
                if (!TextUtils.isEmpty(merchant.getCity()))
                    mCityId = Integer.valueOf(merchant.getCity().trim());
                if (!TextUtils.isEmpty(merchant.getProvince()))
                    mProvinceId = Integer.valueOf(merchant.getProvince().trim());
                if (!TextUtils.isEmpty(merchant.getName()))
                    mNameTxt.setText(merchant.getName());
                if (!TextUtils.isEmpty(merchant.getIDCardNo()))
                    mManIdTxt.setText(merchant.getIDCardNo());
                if (!TextUtils.isEmpty(merchant.getReserveNumber()))
                    mPhoneTxt.setText(merchant.getReserveNumber());
                if (!TextUtils.isEmpty(merchant.getDetailAddress()))
                    mDetailAdress.setText(merchant.getDetailAddress());
            }
            if (WholeConfig.mUserInfo.getBank_stlno() != null) {
                UserInfoOutBean.Bank_stlno bank_stlno = WholeConfig.mUserInfo.getBank_stlno();
                mOpenStlno = bank_stlno.getOPEN_STLNO();
                // The address text is province followed by city with no separator. For example,
                // PROV " X " and CITY "Y" show "XY".
                if (!TextUtils.isEmpty(bank_stlno.getPROV())) {
                    mProvince = bank_stlno.getPROV().trim();
                    mKaiHuAdress = bank_stlno.getPROV().trim();
                }
                if (!TextUtils.isEmpty(bank_stlno.getCITY())) {
                    mCityName = bank_stlno.getCITY().trim();
                    mKaiHuAdress += bank_stlno.getCITY().trim();
                }
                mCardAdress.setText(mKaiHuAdress);
                mBankCode = bank_stlno.getBANK_CODE();
                if (!TextUtils.isEmpty(bank_stlno.getBANK()))
                    mBankTxt.setText(bank_stlno.getBANK());
                if (!TextUtils.isEmpty(bank_stlno.getBANK_NAME()))
                    mBankAdressTwo.setText(bank_stlno.getBANK_NAME());
            }
        }
        // Type 2 hides the two dividers and the branch and address rows, and gives the lower block
        // a fixed size.
        if (mType == 2) {
            ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "v_2")).setVisibility(View.GONE);
            ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "v_1")).setVisibility(View.GONE);
            mBankTwo.setVisibility(View.GONE);
            mBankAdress.setVisibility(View.GONE);
            // The block gets the full screen width, a height of 32% of screen height and a top
            // margin of 29%. On a 1920-pixel-tall screen that is 614 pixels tall with a 556-pixel
            // margin.
            PercentRelativeLayout.LayoutParams lp = new PercentRelativeLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDisplayMetrics().heightPixels * 32 / 100);
            lp.topMargin = mContext.getResources().getDisplayMetrics().heightPixels * 29 / 100;
            PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) mLayoutBody2.getLayoutParams();
            layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels * 32 / 100;
            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
            mLayoutBody2.setLayoutParams(lp);
        }
    }

    /**
     * 创建popwindow
     */
    @SuppressLint("WrongConstant")
    private void createPw() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView wvProvince = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_province"));
        mWvCitys = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_city"));
        mWvCitys.setWheelBackground(MResource.getIdByName(mContext, "color", "colorWhite"));
        WheelView wvArea = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_area"));
        TextView btnSure = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "btn_myinfo_sure"));
        TextView btnCancel = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "btn_myinfo_cancel"));
        // Only the middle wheel is used, for bank names; the province and area wheels are hidden.
        wvProvince.setVisibility(View.GONE);
        wvArea.setVisibility(View.GONE);
        // Focusable and full size. The empty background drawable, together with
        // setOutsideTouchable, lets outside touches dismiss it.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal by any route restores the window alpha dimmed by getBankInfoSuccess.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//监听popwindow消失
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The wheel index picks the same position in mBankList; index 2 picks the
                    // third bank. If the index is out of range, the exception is caught and the
                    // popup stays open.
                    mBankData = mBankList.get(mWvCitys.getCurrentItem());
                    mBankTxt.setText(mBankData.getBankname());
                    mBankCode = mBankData.getBankcode();
                    mPopupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getBankInfoSuccess(ArrayList<BankInfo.Bank> data) {
        // Runs when the presenter returns the bank list. A null or empty list is still stored, but
        // no picker is shown.
        try {
            mBankList = data;
            if (data != null && data.size() > 0) {
                ArrayList<String> bankNames = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Names are trimmed and keep the list's order, so wheel index i matches
                    // mBankList index i.
                    bankNames.add(data.get(i).getBankname().trim());
                }
                // A new popup is built on each successful fetch. It must exist before the adapter
                // is attached, because mWvCitys comes from it.
                createPw();
                AddressTextAdapter bankNameAdapter = new AddressTextAdapter(mContext, bankNames, 0);
                mWvCitys.setViewAdapter(bankNameAdapter);
                // Dims the window to 70% before showing; the dismiss listener restores it.
                CommonUtils.backgroundAlpha(mContext, 0.7f);
                mPopupWindow.showAtLocation(mCardAdress, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkCodeSuccess() {
        // Runs after the presenter accepts the code. The request combines the profile with
        // mNumber, mTypeStr and mBankCode, which commit captured just before.
        String mPhoneNum = mPhoneTxt.getText().toString();
        String name = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName()))
            name = WholeConfig.mUserInfo.getMerchant().getName();
        AddCardOnBean bean = new AddCardOnBean(mId + "", mTypeStr + "", mBankCode + "", mOpenStlno == null ? "" : mOpenStlno, mNumber + "", mCityId + "",
                mProvinceId + "", mType + "", name, mType + "", "0", mPhoneNum, "", "", "0");
        mPresenter.addCard(bean);
    }

    @Override
    public void addCardSuccess() {
        // Clearing the flag stops the timer thread from posting. Removing queued messages keeps
        // the handler from touching mSend after the Activity finishes.
        mIsCounting = false;
        mHandler.removeCallbacksAndMessages(null);
        ((Activity) mContext).finish();
    }

    /**
     * 开户地点2点击事件
     */
    private void bankTwoClick() {
        // A bank picked in the popup overrides the saved code.
        if (mBankData != null)
            mBankCode = mBankData.getBankcode();
        if (mBankCode != null && mCityName != null) {
            // The chosen branch comes back through onActivityResult under request code 1.
            Intent intent = new Intent(mContext, ZhActivity.class);
            intent.putExtra("BankCode", mBankCode);
            intent.putExtra("CityName", mCityName);
            intent.putExtra("AeeaName", "");
            ((Activity) mContext).startActivityForResult(intent, 1);
        } else if (mBankCode == null || mBankCode.equals("")) {   //判断是否选择开户银行
            showToast("请选择所属银行");
        } else if (mCityName == null || mCityName.equals("")) {   //判断是否选择开户地址
            showToast("请选择开户地址");
        }
    }

    /**
     * 接收返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with data is handled. resultCode is not checked, so any returned
        // Intent updates the branch name and settlement number.
        if (requestCode == 1 && data != null) {
            mKaiHuAdress = data.getStringExtra("name");
            String open_stlno = data.getStringExtra("OPEN_STLNO");
            mBankAdressTwo.setText(mKaiHuAdress);   //设置开户地址
            mOpenStlno = open_stlno;
        }
    }

    /**
     * 开户地址点击事件
     */
    private void cardAdressClick() {
        // Opens the region picker preset to the current province and city. The selection arrives
        // through onClick(String, ...).
        ChangeAddressPopwindow pw = new ChangeAddressPopwindow(mContext);   //创建popwindow
        pw.setAddress(mProvince, mCityName, "");   //设置默认地址
        pw.setOutsideTouchable(true);
        pw.setAddresskListener(this);
        pw.setBackgroundDrawable(new BitmapDrawable());// 响应触摸
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {//监听popwindow消失
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        CommonUtils.backgroundAlpha(mContext, 1f);
        // Anchored below the address field, shifted 16dp left and 20 pixels down.
        pw.showAsDropDown(mCardAdress, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16,
                mContext.getResources().getDisplayMetrics()), 20);
    }

    /**
     * 发送验证码倒计时
     */
    private Handler mHandler = new Handler() {
        // Bound to the Looper of the thread that built this view. Message what 0 carries the
        // remaining seconds in obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int time = Integer.parseInt(msg.obj.toString());
                    // Positive values show the countdown, so 59 shows 重新发送(59). At 0 the button is
                    // re-enabled and the busy flag cleared.
                    if (time > 0) {
                        mSend.setText("重新发送(" + time + ")");
                    } else {
                        mSend.setClickable(true);
                        mSend.setText("发送验证码");
                        mIsCounting = false;
                    }
                    break;
            }
        }
    };

    /**
     * The card number must be non-empty and the trimmed phone exactly 11 characters before the
     * binding check is requested.
     */
    private void send() {
        mNumber = mCardNo.getText().toString();
        if (TextUtils.isEmpty(mNumber)) {
            showToast("银行卡号不能为空");
            return;
        }
        String s = mPhoneTxt.getText().toString().trim();
        if (s == null || s.length() != 11) {
            showToast("手机号码格式不正确");
        } else {
            String name = "";
            String IDCardNo = "";
            // Name and ID number come from the profile and are empty when absent.
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                if (!TextUtils.isEmpty(merchant.getName()))
                    name = merchant.getName();
                if (!TextUtils.isEmpty(merchant.getIDCardNo()))
                    IDCardNo = merchant.getIDCardNo();
            }

            CheckBindOnBean bean = new CheckBindOnBean(name, IDCardNo, mNumber, s, "" + mType, AppConfig.AgentID + "");
            mPresenter.checkBindCard(bean);
            // The countdown starts right after the request, whatever its outcome. mSend stays
            // unclickable until the handler receives 0.
            mIsCounting = true;
            mSend.setClickable(false);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Posts 59 down to 0, one per second, so the button re-enables about a minute
                    // later. Once mIsCounting is cleared, nothing more is posted.
                    for (int i = 59; i >= 0; i--) {
                        if (mIsCounting) {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.obj = i;
                            mHandler.sendMessage(msg);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Checks run in order and stop at the first failure: an 11-character phone, then a non-empty
     * card number of at least 12 characters, then a chosen bank. For types other than 2 the
     * address, branch and nonzero region ids follow, then the code. An 11-digit card number, for
     * example, gets the 12-digit toast.
     */
    private void commit() {
        String mPhoneNum = mPhoneTxt.getText().toString();
        if (TextUtils.isEmpty(mPhoneNum) || mPhoneNum.length() != 11) {
            showToast("预留手机不正确");
            return;
        }
        mNumber = mCardNo.getText().toString();
        if (TextUtils.isEmpty(mNumber)) {
            showToast("银行卡号不能为空");
        } else if (mNumber.length() < 12) {
            showToast("银行卡号最少为12位");
        } else {
            // The bank name text is kept for checkCodeSuccess.
            mTypeStr = mBankTxt.getText().toString();
            if (mTypeStr == null || mTypeStr.equals("")) {  //判断所属银行是否为空值
                showToast("请选择所属银行");
                return;
            }
            if (mType != 2) {
                String ssq = mCardAdress.getText().toString();
                if (ssq == null || ssq.equals("")) {  //判断开户地址是否为空值
                    showToast("请选择开户地址");
                    return;
                }
                String psw_two = mBankAdressTwo.getText().toString();
                if (psw_two == null || psw_two.equals("")) {  //判断所属支行是否为空值
                    showToast("请选择所属支行");
                    return;
                }
                if (mCityId == 0 || mProvinceId == 0) {
                    showToast("请重新选择开户地址");
                    return;
                }
            }
            String code = mCodeEdit.getText().toString();
            if (code == null || code.equals("")) {
                showToast("请输入验证码");
                return;
            }
            // Dims the window, then hands the phone and code to the presenter; success continues
            // in checkCodeSuccess.
            CommonUtils.backgroundAlpha(mContext, 0.7f);
            mPresenter.checkCode(mPhoneNum, code);
        }
    }

    @Override
    public void onClick(View view) {
        // Resource ids are resolved by name at runtime and compared in turn.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "layout_bank_type")) {
            // Hides the keyboard, then fetches the bank list; getBankInfoSuccess shows the picker.
            CommonUtils.closeKeybordText(mBankTxt, mContext);
            mPresenter.getBankInfo();
        } else if (id == MResource.getIdByName(mContext, "id", "layout_bank_type2")) {
            bankTwoClick();
        } else if (id == MResource.getIdByName(mContext, "id", "layout_bank_site")) {
            cardAdressClick();
        } else if (id == MResource.getIdByName(mContext, "id", "send")) {
            send();
        } else if (id == MResource.getIdByName(mContext, "id", "submit")) {
            commit();
        }
    }

    @Override
    public void onClick(String province, String city, String area, int provinceId, int cityId) {
        if (cityId != 0)
            mCityId = cityId;
        if (provinceId != 0)
            mProvinceId = provinceId;
        mCityName = city.trim();
        mProvince = province.trim();
        mCardAdress.setText(mProvince + mCityName + area.trim());
    }
}
