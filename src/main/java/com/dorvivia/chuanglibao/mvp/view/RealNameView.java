/*
 * Builds the real-name and payout-account form: it inflates the layout, fills the fields from the
 * merchant, bank-card and bank-branch data in WholeConfig.mUserInfo, and, when the check state
 * allows, validates the input and hands a RealInfoOnBean to the presenter. setmPresenter must be
 * called before any bank, branch or submit action, because those paths call mPresenter directly.
 * Picking a bank from the wheel popup built in getBankInfoSuccess sets mBankCode. Picking an
 * address through the address callback sets mCityName and the ids. The branch screen needs both,
 * and its reply in onActivityResult sets mOpenStlno. A successful commit moves on to
 * RealImagActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.AddressTextAdapter;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.RealImagActivity;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.bean.BankInfo;
import com.dorvivia.chuanglibao.bean.RealInfoOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.RealNameContract;
import com.dorvivia.chuanglibao.mvp.presenter.RealNamePresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.ChangeAddressPopwindow;
import com.dorvivia.chuanglibao.weight.WheelView;

import java.util.ArrayList;

/**
 * 实名认证
 */
@SuppressLint("WrongConstant")
public class RealNameView extends BaseView implements RealNameContract.View, View.OnClickListener, ChangeAddressPopwindow.OnAddressCListener {

    private Button mBtn;
    /**
     * Field initializers run after super(context) returns, so this reads mContext as the base
     * constructor left it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    private EditText mName;//收款人
    private EditText mPhone;
    private EditText mIdCardNum;//身份证号码
    private EditText mIdCardAdress;//收款人详细地址
    private EditText mBankCarNum;//收款人银行卡号
    private TextView mCardAdress;//开户所在地
    private TextView mCardAdressTwo;//开户支行
    private TextView mBankName;//所属银行;
    private int mCityId;//城市id
    private int mProvinceId;//省份id
    private int mId;//商户id
    private RealNamePresenter mPresenter;
    /**
     * Starts as "" while mCityName starts as null; both are passed as the preselection when the
     * address popup opens.
     */
    private String mProvince="";//省
    private String mCityName;//市
    private String mOpenStlno;//开户行的OPEN_STLNO
    private String mKaiHuAdress = "";//开户地址;
    private String mBankCode;//银行的code码;
    private PopupWindow mPopupWindow;
    private ArrayList<BankInfo.Bank> mBankList;
    private WheelView mWvCitys;
    private BankInfo.Bank mBankData;
    private int mCheckState;//个人信息认证状态

    public RealNameView(Context context) {
        super(context);
    }

    public void setmPresenter(RealNamePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public View obtainRootView() {
        // Inflated with no parent; initView must run before initData because initData writes into
        // the widgets that initView looks up.
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_user_info"), null);
        initView();
        initData();

        return mView;
    }

    private void initView() {
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));
        mPhone = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        mIdCardNum = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "idcard_num"));
        mIdCardAdress = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "idcard_adress"));
        mBankCarNum = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_car_number"));
        mCardAdress = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_adress"));
        mCardAdressTwo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_adress_two"));
        mBankName = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_name"));
        mBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "submit"));
        // The submit button is both kept in mBtn and given this listener; the three layouts are
        // bound here and may be unbound again in initData.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_type"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_two"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"), this);

    }



    private void initData() {
        if (WholeConfig.mUserInfo != null) {
            //商户信息部分
            if (WholeConfig.mUserInfo.getMerchant() != null) {
                UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
                if (!TextUtils.isEmpty(merchant.getName()))
                    mName.setText(merchant.getName().trim());//收款人
                if (!TextUtils.isEmpty(merchant.getReserveNumber()))
                    mPhone.setText(merchant.getReserveNumber().trim());//电话
                if (!TextUtils.isEmpty(merchant.getIDCardNo()))
                    mIdCardNum.setText(merchant.getIDCardNo().trim());//身份证号码
                if (!TextUtils.isEmpty(merchant.getDetailAddress()))
                    mIdCardAdress.setText(merchant.getDetailAddress().trim());//地址
                mCheckState = merchant.getCheckState();//个人信息认证状态
                if (!TextUtils.isEmpty(merchant.getCity()))
                    mCityId = Integer.valueOf(merchant.getCity().trim());//城市代码
                if (!TextUtils.isEmpty(merchant.getProvince()))
                    mProvinceId = Integer.valueOf(merchant.getProvince().trim());//省份代码
                mId = merchant.getID();//用来绑定的ID
                //判断个人信息的认证状态，已提交时禁止修改
                if (merchant.getCheckState() == 1 || merchant.getCheckState() == 2) {
                    mBtn.setText("关闭");
                    mName.setEnabled(false);
                    mIdCardNum.setEnabled(false);
                    mIdCardAdress.setEnabled(false);
                    mBankCarNum.setEnabled(false);
                    mPhone.setEnabled(false);
                    ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"), null);
                    ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_two"), null);
                    ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_bank_type"), null);
                }
            }
            //开户信息部分
            if (WholeConfig.mUserInfo.getBankInfo() != null) {
                UserInfoOutBean.BankInfo bankInfo = WholeConfig.mUserInfo.getBankInfo();
                if (!TextUtils.isEmpty(bankInfo.getCardNo()))
                    mBankCarNum.setText(bankInfo.getCardNo().trim());//卡号
            }

            //银行部分
            if (WholeConfig.mUserInfo.getBank_stlno() != null) {
                UserInfoOutBean.Bank_stlno bank_stlno = WholeConfig.mUserInfo.getBank_stlno();
                if (!TextUtils.isEmpty(bank_stlno.getBANK_CODE()))
                    mBankCode = bank_stlno.getBANK_CODE();//银行的code码
                if (!TextUtils.isEmpty(bank_stlno.getOPEN_STLNO()))
                    mOpenStlno = bank_stlno.getOPEN_STLNO();
                if (!TextUtils.isEmpty(bank_stlno.getPROV())) {
                    mProvince = bank_stlno.getPROV().trim();//开户所在省
                    // The province seeds the shown address and the city is appended without a
                    // separator, so a province "P" and a city "C" display as "PC".
                    mKaiHuAdress = bank_stlno.getPROV().trim();//开户所在省
                }
                if (!TextUtils.isEmpty(bank_stlno.getCITY())) {
                    mCityName = bank_stlno.getCITY().trim();//开户地址所在市地址（用于查询支行的值）
                    mKaiHuAdress = mKaiHuAdress + bank_stlno.getCITY().trim();//开户地址地址
                }
                // Set even when neither part was present, in which case the field shows "".
                mCardAdress.setText(mKaiHuAdress);//开户地址地址
                if (!TextUtils.isEmpty(bank_stlno.getBANK_NAME()))
                    mCardAdressTwo.setText(bank_stlno.getBANK_NAME().trim());//开户支行
                if (!TextUtils.isEmpty(bank_stlno.getBANK()))
                    mBankName.setText(bank_stlno.getBANK());//所属银行
            }
        }
    }

    //保存确定
    private void commit() {
        // Casting mContext to Activity assumes the view was built with an Activity context;
        // otherwise this throws ClassCastException.
        if (mCheckState == 1 || mCheckState == 2) {//已提交，直接关闭
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
            return;
        }
        //收款人姓名
        String name = mName.getText().toString();
        if (name == null || name.equals("")) {
            showToast("收款人姓名不能为空");
            return;
        }
        //收款人身份证号（自动判断）
        String id = mIdCardNum.getText().toString().trim();
        // Checks length only: after trimming, exactly 18 characters of any kind are accepted.
        if (id == null || id.equals("") || id.length() != 18) {
            showToast("收款人身份证不正确");
            return;
        }
        //收款人预留手机（自动判断）
        String phone = mPhone.getText().toString();
        // Exactly 11 characters, with no trimming, so a stray space makes a valid number fail.
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("预留手机不正确");
            return;
        }
        //收款人详细地址
        String site = mIdCardAdress.getText().toString();
        if (site == null || site.equals("")) {
            showToast("详细地址不能为空");
            return;
        }
        //银行卡号
        String number = mBankCarNum.getText().toString();
        if (number == null || number.equals("")) {
            showToast("银行卡号不能为空");
            return;
        } else if (number.length() < 16) {
            showToast("银行卡号最少为16位");
            return;
        }
        //所属银行
        String type = mBankName.getText().toString();
        if (type == null || type.equals("")) {
            showToast("请选择所属银行");
            return;
        }
        //开户所在地
        String ssq = mCardAdress.getText().toString();
        if (ssq == null || ssq.equals("")) {
            showToast("请选择开户地址");
            return;
        }
        //所属支行
        String psw_two = mCardAdressTwo.getText().toString();
        if (psw_two == null || psw_two.equals("")) {
            showToast("请选择所属支行");
            return;
        }
        // Outside states 1 and 2, all field checks run before this state check, so the button acts
        // only when every field is filled. States 3, 0 and 5 may save; any other state returns to
        // MainActivity.
        if (mCheckState == 3 || mCheckState == 0 || mCheckState == 5) {//判断个人信息的认证状态 保存
            // Both ids stay 0 unless the merchant data or the address popup supplied a non-zero
            // value, so 0 means the address was never resolved to codes.
            if (mCityId == 0 || mProvinceId == 0) {
                showToast("请重新选择开户地址");
            } else {
                RealInfoOnBean.BankInfo bankInfo = new RealInfoOnBean.BankInfo(psw_two, mBankCode, mOpenStlno, number,
                        "" + mCityId, name, "" + mProvinceId, "1");
                RealInfoOnBean.MerchantInfo merchantInfo = new RealInfoOnBean.MerchantInfo("" + mCityId, site, "", id, name, name,
                        phone, "", "" + mProvinceId, "0", "" + mId);
                // The photos follow on RealImagActivity (1047), so none are sent with the data.
                mPresenter.commitInfo(new RealInfoOnBean(bankInfo, merchantInfo, new ArrayList<String>()));
            }
        } else {
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        }
    }

    //所属银行点击弹框。
    private void BankClick() {
        // Only hides the keyboard and asks the presenter; the picker itself is built in
        // getBankInfoSuccess once a list arrives.
        CommonUtils.closeKeybordText(mBankName, mContext);
        mPresenter.getBankInfo();
    }

    //所属银行的弹框展示
    private void createPw() {
        // Reuses the address wheel layout with the province and area wheels hidden, so only the
        // middle wheel shows, and it lists banks.
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView mWvProvince = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_province"));
        mWvCitys = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_city"));
        mWvCitys.setWheelBackground(MResource.getIdByName(mContext, "color", "colorWhite"));
        WheelView mWvArea = (WheelView) view.findViewById(MResource.getIdByName(mContext, "id", "wv_address_area"));
        TextView Button_Sure = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "btn_myinfo_sure"));
        TextView Button_Cancle = (TextView) view.findViewById(MResource.getIdByName(mContext, "id", "btn_myinfo_cancel"));
        mWvProvince.setVisibility(View.GONE);
        mWvArea.setVisibility(View.GONE);
        //实例化PopupWindow
        mPopupWindow = new PopupWindow(view, -1, -1, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming applied in getBankInfoSuccess, whichever button closes
                // the popup.
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        Button_Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        Button_Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The wheel index maps straight into mBankList because the label list was
                    // built from it in the same order. If the lookup throws, the stack trace is
                    // printed and the popup stays open.
                    mBankData = mBankList.get(mWvCitys.getCurrentItem());
                    mBankName.setText(mBankData.getBankname());//所属银行
                    mBankCode = mBankData.getBankcode();//银行代码（查询支行的时候需要）
                    mPopupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询支行的方法；
    public void zhiHangClic() {
        // A bank picked in the popup wins over the code loaded in initData.
        if (mBankData != null) {
            mBankCode = mBankData.getBankcode();//银行代码（查询支行的时候需要）
        }
        // Opens the branch screen only when both values are non-null; the toasts below run only
        // when one of them is missing.
        if (mBankCode != null && mCityName != null) {
            Intent intent = new Intent(mContext, ZhActivity.class);
            intent.putExtra("BankCode", mBankCode);
            intent.putExtra("CityName", mCityName);
            intent.putExtra("AeeaName", "");
            ((Activity) mContext).startActivityForResult(intent, 1);
        } else if (mBankCode == null || mBankCode.equals("")) {
            showToast("请选择所属银行");
        } else if ((mCityName == null || mCityName.equals(""))) {
            showToast("请选择开户地址");
        }
    }

    //支行返回的值；
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any reply with non-null data for request 1 replaces the
        // branch name and OPEN_STLNO.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // Reuses mKaiHuAdress for the branch name; after initData it only carries this
                    // value.
                    mKaiHuAdress = data.getStringExtra("name");//支行名字。
                    String open_stlno = data.getStringExtra("OPEN_STLNO");
                    mCardAdressTwo.setText(mKaiHuAdress);//设置支行名字
                    mOpenStlno = open_stlno;//绑定的银行返回的OPEN_STLNO
                }
                break;
        }
    }

    /*
    开户地址的选择;
     */
    private void bankAdressClick() {
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(mContext);
        // Preselects the current province and city, with an empty area.
        mChangeAddressPopwindow.setAddress(mProvince, mCityName, "");
        mChangeAddressPopwindow.setOutsideTouchable(true);
        mChangeAddressPopwindow.setAddresskListener(this);
        mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
        mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        // Sets full opacity rather than dimming, so the page stays undimmed while this popup is
        // open.
        CommonUtils.backgroundAlpha(mContext, 1f);
        // Shifted left by 16dp converted to pixels (-32 px at density 2) and down by a raw 20 px.
        mChangeAddressPopwindow.showAsDropDown(mCardAdress, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -16, mContext.getResources().getDisplayMetrics()), 20);
    }

    @Override
    public void onClick(View v) {
        // Each id is resolved by name on every click, in this order; ids unbound in initData no
        // longer reach here.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "submit")) {
            commit();
        }
        //所属银行点击
        else if (id == MResource.getIdByName(mContext, "id", "layout_bank_type")) {
            BankClick();
        }
        //所属支行
        else if (id == MResource.getIdByName(mContext, "id", "layout_bank_two")) {
            zhiHangClic();
        }
        //开户地址
        else if (id == MResource.getIdByName(mContext, "id", "bank_adress_layout")) {
            bankAdressClick();
        }

    }

    @Override
    public void commitInfoSuccess() {
        // The current activity is finished, so back navigation does not return to this form.
        mContext.startActivity(new Intent(mContext, RealImagActivity.class));
        ((Activity) mContext).finish();
    }

    @Override
    public void getBankInfoSuccess(ArrayList<BankInfo.Bank> data) {
        try {
            // Stored even when null or empty, in which case no popup appears and the previous
            // selection stays.
            mBankList = data;
            if (data != null && data.size() > 0) {
                ArrayList<String> sList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // A bank with a null name throws here; the catch below prints it and no popup
                    // is shown.
                    sList.add(data.get(i).getBankname().trim());
                }
                // A new popup is built on every call, and mWvCitys must be set by createPw before
                // the adapter is attached.
                createPw();
                mWvCitys.setViewAdapter(new AddressTextAdapter(mContext, sList, 0));
                CommonUtils.backgroundAlpha(mContext, 0.7f);
                mPopupWindow.showAtLocation(mCardAdress, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //地址选择后返回的值
    @Override
    public void onClick(String province, String city, String area, int ProvinceID, int cityid) {
        // A zero id keeps the earlier value, so a city without a code still passes the commit
        // check if one was loaded before.
        if (cityid != 0) {
            mCityId = cityid;
        }
        if (ProvinceID != 0) {
            mProvinceId = ProvinceID;
        }
        // The names are always replaced; a null city or province would throw NullPointerException
        // here.
        mCityName = city.trim();
        mProvince = province.trim();
        // Parts are joined with no separator, so "P", "C" and "" display as "PC".
        mCardAdress.setText(mProvince + mCityName + area.trim());
    }
}
