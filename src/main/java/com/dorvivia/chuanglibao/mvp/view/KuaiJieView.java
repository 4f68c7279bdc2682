/*
 * Collects a payee's name, ID number, reserved phone and bank card number, then asks for runtime
 * permissions once the form is valid. The name and ID number are filled in from the global
 * WholeConfig merchant info. The phone and card are restored from SharedPreferences, under keys
 * built from the merchant's ID number. On submit, commitClick checks each field and saves the
 * phone and card under those same keys. It then calls requestNeedPermissions, which asks
 * KuaiJieActivity for the permissions not yet granted. The context must be a KuaiJieActivity,
 * because the constructor casts it.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.KuaiJieActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.KuaiJieContract;
import com.dorvivia.chuanglibao.mvp.presenter.KuaiJiePresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class KuaiJieView extends BaseView implements KuaiJieContract.View, View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private KuaiJiePresenter mPresenter;
    private KuaiJieActivity mActvity;
    private TextView mNameTxt, mIdNoTxt, mPhoneTxt, mBankNoTxt;
    private String mMoney, mNo, mMerchantNo, mIdCardNo;

    public KuaiJieView(Context context) {
        super(context);
        // The cast fails for any other context; the permission request later goes through this
        // activity.
        mActvity = (KuaiJieActivity) mContext;
        mInflater = LayoutInflater.from(context);
    }

    public void setPresenter(KuaiJiePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the text views it finds.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_kuaijie"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mNameTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_name"));
        mIdNoTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_id"));
        mPhoneTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_sk_phone"));
        mBankNoTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_bank_number"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);
    }

    private void initData() {
        // Both extras are read as strings and are null when absent.
        mMoney = ((Activity) mContext).getIntent().getStringExtra("money");
        mNo = ((Activity) mContext).getIntent().getStringExtra("NO");
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {

            mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getName()))
                mNameTxt.setText(WholeConfig.mUserInfo.getMerchant().getName());

            // Prefill happens only when the merchant has a non-empty ID number, since the keys are
            // that number plus "phone" or "card": ID X gives the keys "Xphone" and "Xcard".
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo())) {
                mIdCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
                mIdNoTxt.setText(mIdCardNo);
                String phone = SharedPreferencesUtil.getShare(mContext, mIdCardNo + "phone");
                String card = SharedPreferencesUtil.getShare(mContext, mIdCardNo + "card");
                if (!TextUtils.isEmpty(phone))
                    mPhoneTxt.setText(phone);

                if (!TextUtils.isEmpty(card))
                    mBankNoTxt.setText(card);
            }
        }
    }

    private void commitClick() {
        String name = mNameTxt.getText().toString();
        if (name == null || name.equals("")) {
            showToast("收款人姓名不能为空");
            return;
        }
        String id = mIdNoTxt.getText().toString();
        // The rules are: name not empty, ID exactly 18 characters, phone exactly 11, card at least
        // 12. Only lengths are checked, and the first failure shows its toast and stops.
        if (id == null || id.equals("") || id.length() != 18) {
            showToast("收款人身份证不正确");
            return;
        }
        String phone = mPhoneTxt.getText().toString();
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("预留手机不正确");
            return;
        }
        String number = mBankNoTxt.getText().toString();
        if (number == null || number.equals("")) {
            showToast("银行卡号不能为空");
            return;
        }
        if (number.length() < 12) {
            showToast("银行卡号最少为12位");
            return;
        }

        // Saving uses the ID loaded from user info, not the typed one, so the next initData finds
        // these values. Nothing is saved when user info had no ID.
        if (!TextUtils.isEmpty(mIdCardNo)) {

            SharedPreferencesUtil.setShare(mContext, mIdCardNo + "phone", phone);
            SharedPreferencesUtil.setShare(mContext, mIdCardNo + "card", number);
        }

        // Android delivers the permission result to KuaiJieActivity's onRequestPermissionsResult
        // under request code 111.
        requestNeedPermissions();
    }

    /**
     * 检查是否需要 申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestNeedPermissions() {
        // Below Android 6.0, permissions are granted at install, so there is nothing to request at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // permissionsList gathers every permission not yet granted, for the request.
        // permissionsNeeded gathers labels for those where addPermission returned false.
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();
        //android.permission.READ_PHONE_STATE
        if (!addPermission(mContext, permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add("获取手机信息");

        //android.permission.WRITE_EXTERNAL_STORAGE
        if (!addPermission(mContext, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("读取数据卡");

        //"android.permission.ACCESS_FINE_LOCATION"
        if (!addPermission(mContext, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("定位");

        if (!addPermission(mContext, permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add("定位");

        // No dialog appears when all four permissions are already granted.
        if (permissionsList.size() > 0) {
            mActvity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                    111);
        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(Context context, List<String> permissionsList, String permission) {
        // Returns false only when the permission is not granted and the system says a rationale
        // should be shown, for example after an earlier plain denial. Any ungranted permission is
        // added to the list either way.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (((Activity) context).shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id is resolved by name on each click and must match the one registered in initView.
        if (id == MResource.getIdByName(mContext, "id", "submit")) {
            commitClick();
        }
    }
}
