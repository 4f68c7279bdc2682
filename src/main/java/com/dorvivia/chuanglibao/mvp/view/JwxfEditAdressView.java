/*
 * Shows a form for creating or editing a delivery address: name, phone, a province/city/area
 * chosen in a popup, and a detail line. obtainRootView inflates the layout, binds the views, then
 * fills them from the hosting Activity's intent extras, so mContext must be an Activity. saveBtn
 * uses the "isedit" extra to pick editAdress or addAdress. Both validate the form and, when
 * WholeConfig.mUserInfo supplies a merchant number, hand the values to the presenter. The contract
 * callbacks then set a result code and finish the Activity. mProvince, mCity and mArea are shared
 * by initData, the picker callback and both save paths.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.JwxfEditAdressContract;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfEditAdressPresenter;
import com.dorvivia.chuanglibao.utils.KeyBoardUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.ChangeAddressPopwindow;

/**
 * Implements the address picker callback, the contract view and view clicks; the two onClick
 * overloads are told apart only by their parameter lists.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class JwxfEditAdressView extends BaseView implements ChangeAddressPopwindow.OnAddressCListener, JwxfEditAdressContract.View, View.OnClickListener {
    @Override
    public View obtainRootView() {
        mView =mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_jwxf_txdz"),null);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
        return mView;
    }

    private View mView,mViews;
    /**
     * getStringExtra returns null for a missing extra, so after initData any of these can be null
     * until the picker overwrites the region fields; TextUtils.isEmpty treats null as empty.
     */
    private String mProvince="",mCity="",mArea="",mDetail="",mName="",mPhone="",mId="";
    /**
     * Defaults to false when the extra is absent, which sends saveBtn down the add path.
     */
    private boolean mIsEdit=false;

    private JwxfEditAdressPresenter mPresenter;
    public void setmPresenter(JwxfEditAdressPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public JwxfEditAdressView(Context context) {
        super(context);
    }

    private TextView mAdress;
    private EditText mAdressDetail;
    private EditText mPhoneEdit;
    private EditText mNameEdit;
    /**
     * Field initializers run after super(context) returns, so this reads the mContext the
     * superclass constructor left.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    private void initView() {
        mViews = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "view"));
        mAdress=ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "adress_text"));
        mAdressDetail=ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "detail_text"));
        mPhoneEdit=ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone_edit"));
        mNameEdit=ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name_edit"));

        // Only layout_3 gets a listener; tapping it hides the keyboard and opens the region
        // picker.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_3"),this);
    }

    private void initData() {
        mProvince=((Activity)mContext).getIntent().getStringExtra("province");
        mCity=((Activity)mContext).getIntent().getStringExtra("city");
        mArea=((Activity)mContext).getIntent().getStringExtra("area");
        mDetail=((Activity)mContext).getIntent().getStringExtra("detail");
        mName=((Activity)mContext).getIntent().getStringExtra("name");
        mPhone=((Activity)mContext).getIntent().getStringExtra("phone");
        mId=((Activity)mContext).getIntent().getStringExtra("ID");
        mIsEdit=((Activity)mContext).getIntent().getBooleanExtra("isedit",false);

        //设置值
        if (!TextUtils.isEmpty(mName)){
            mNameEdit.setText(mName);
        }
        if (!TextUtils.isEmpty(mPhone)){
            mPhoneEdit.setText(mPhone);
        }
        // Joins the parts without separators, and each level is used only if the level above it is
        // present. For example, province "A", city empty and area "C" display as "A".
        String adress="";
        if (!TextUtils.isEmpty(mProvince)){
            adress=mProvince;
            if (!TextUtils.isEmpty(mCity)){
                adress+=mCity;
                if (!TextUtils.isEmpty(mArea)){
                    adress+=mArea;
                }
            }
        }
        if (!TextUtils.isEmpty(adress)){
            mAdress.setText(adress);
        }
        if (!TextUtils.isEmpty(mDetail)){
            mAdressDetail.setText(mDetail);
        }
    }

    /**
     * Public entry for the save action; the branch depends only on the "isedit" flag read in
     * initData.
     */
    public void saveBtn(){
        if (mIsEdit){
            //编辑地址
            editAdress();
        }else{
            //新建地址
            addAdress();
        }

    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops. The phone
     * must be exactly 11 characters after trimming, so a 10-character number fails. The address
     * text is only checked for being non-empty; the region sent comes from mProvince, mCity and
     * mArea.
     */
    private void editAdress() {
        String mDetailAdress=mAdressDetail.getText().toString().trim();
        String mPhone=mPhoneEdit.getText().toString().trim();
        String mName=mNameEdit.getText().toString().trim();
        String mAdresstxt=mAdress.getText().toString().trim();
        if (TextUtils.isEmpty(mName)){
            ToastUtils.showToast(mContext,"姓名不能为空");
        }else if(TextUtils.isEmpty(mPhone)||mPhone.trim().length()!=11){
            ToastUtils.showToast(mContext,"电话输入不正确");
        }else if (TextUtils.isEmpty(mAdresstxt)){
            ToastUtils.showToast(mContext,"请选择收货地址");
        }else if(TextUtils.isEmpty(mDetailAdress)){
            ToastUtils.showToast(mContext,"详细地址不能为空");
        }else if (!TextUtils.isEmpty(mId)&&WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null&&!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
            String merchantNo=WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            mPresenter.editAdress(merchantNo,mProvince,mCity,mArea,mDetailAdress,mPhone,mName,"",mId);
        }
    }

    /**
     * Same validation order as editAdress, but no record id is needed, and the presenter's add
     * call takes no id.
     */
    private void addAdress() {
        String mDetailAdress=mAdressDetail.getText().toString().trim();
        String mPhone=mPhoneEdit.getText().toString().trim();
        String mName=mNameEdit.getText().toString().trim();
        String mAdresstxt=mAdress.getText().toString().trim();
        if (TextUtils.isEmpty(mName)){
            ToastUtils.showToast(mContext,"姓名不能为空");
        }else if(TextUtils.isEmpty(mPhone)||mPhone.trim().length()!=11){
            ToastUtils.showToast(mContext,"电话输入不正确");
        }else if (TextUtils.isEmpty(mAdresstxt)){
            ToastUtils.showToast(mContext,"请选择收货地址");
        }else if(TextUtils.isEmpty(mDetailAdress)){
            ToastUtils.showToast(mContext,"详细地址不能为空");
        }else if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null&&!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
            String merchantNo=WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            mPresenter.addAdress(merchantNo,mProvince,mCity,mArea,mDetailAdress,mPhone,mName,"");
        }
    }

    /**
     * 选择地址
     */
    private void chooseAdress(){
        // The popup opens preselected with the region currently held in the fields.
        ChangeAddressPopwindow pw = new ChangeAddressPopwindow(mContext);
        pw.setAddress(mProvince, mCity, mArea);
        pw.setOutsideTouchable(true);
        pw.setAddresskListener(this);
        //设置popupwindwo背景
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window alpha is set to 1 both here and on dismiss, so the window stays fully opaque
        // while the popup is shown.
        backgroundAlpha(1f);
        // The x offset is -16dp converted to pixels (-32 at density 2.0); the y offset of 20 is
        // raw pixels.
        pw.showAsDropDown(mAdress, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, mContext.getResources().getDisplayMetrics()), 20);
    }
    /**
     * Changes the alpha of the whole Activity window, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(String province, String city, String area, int provincePos, int cityPos) {
        String mStrs="";
        if (!TextUtils.isEmpty(province.trim())){
            mProvince=province.trim();
            mStrs= mStrs+province.trim();
            if (!TextUtils.isEmpty(city.trim())){
                mStrs= mStrs+city.trim();
                mCity=city.trim();
                if (!TextUtils.isEmpty(area.trim())){
                    mArea=area.trim();
                    mStrs= mStrs+area.trim();
                }else{
                    mArea="";
                }
            }else{
                mCity="";
                mArea="";
            }
        }else{
            mProvince="";
            mCity="";
            mArea="";
        }
        mAdress.setText(mStrs);
    }

    /**
     * Result code 2 marks an add and 1 marks an edit, so the caller can tell the two outcomes
     * apart.
     */
    @Override
    public void addAdressSucess() {
        ((Activity)mContext).setResult(2);
        ((Activity)mContext).finish();
    }


    @Override
    public void editAdressSucess() {
        ((Activity)mContext).setResult(1);
        ((Activity)mContext).finish();
    }

    @Override
    public void onClick(View view) {
        // Ids are looked up by name on each click; any other view id is ignored.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "layout_3")) {
            KeyBoardUtils.hideInput(mContext, mView);
            chooseAdress();
        }
    }
}
