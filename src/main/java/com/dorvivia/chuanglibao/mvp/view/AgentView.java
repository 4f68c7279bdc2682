/*
 * Builds the agent screen: it shows the superior branch company's phone number and lets a
 * logged-in user call either that number or the customer-service hotline after confirming in a
 * dialog. obtainRootView inflates the layout, binds the views and then loads the numbers from the
 * global WholeConfig user info and a string resource. A tap on either row while logged out opens
 * LoginActivity instead of the dialog. Confirming in the dialog records the chosen number in
 * mDialPhone and dials it with request code 1. Call takes a permission result and, for that same
 * code, dials mDialPhone again once permission is granted.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.AgentActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * 代理界面View层
 */

public class AgentView extends BaseView implements View.OnClickListener {


    /**
     * Field initializers run after super(context) returns, so this inflater is built from the
     * mContext the BaseView constructor has set; both the screen layout and every dialog layout
     * are inflated through it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    private TextView mCallphone;
    private AgentActivity mActivity;
    private Dialog mPhoneDialog;
    private String mKefuPhone;
    private String phoneNumber;
    private String mDialPhone;

    public AgentView(Context context){
        super(context);
        // The cast throws ClassCastException unless the view is created with an AgentActivity as
        // its Context.
        mActivity = (AgentActivity) context;
    }
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_agent"), null);
        // initView must run before initData, because initData writes into mCallphone, which only
        // initView looks up.
        initView();
        initData();
        return mView;
    }

    /**
     * The hotline number is re-read from a string resource each time the view is built. The
     * company number is shown only when user info, its shareholder info and a non-empty phone are
     * all present; otherwise a placeholder text is shown.
     */
    private void initData() {
        //客服电话
        mKefuPhone = mContext.getResources().getString(MResource.getIdByName(mContext,"string","phone_kefu"));
        //获取上级分公司电话
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getShareholderInfo() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getShareholderInfo().getPhoneNumber())) {
            phoneNumber = WholeConfig.mUserInfo.getShareholderInfo().getPhoneNumber();
            mCallphone.setText(phoneNumber);
        } else {
            mCallphone.setText("未有上级分公司");
        }
    }

    private void initView() {
        mCallphone = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","call_phone"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "company"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","service_hotline"),this);
    }
    /**
     * 拨打电话确认对话框
     */
    private void playKeFu(final String phone, String contentTxt) {
        // A new dialog view and new listeners are built on every call, and mPhoneDialog then
        // points at the newest dialog, which is the one both buttons dismiss.
        View mChiledView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView mContent = ViewHelper.findView(mChiledView, MResource.getIdByName(mContext, "id", "content"));
        TextView mSure = ViewHelper.findView(mChiledView, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView mCancle = ViewHelper.findView(mChiledView, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        mContent.setText(contentTxt);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
                // Dialing depends on mKefuPhone being non-empty, whichever number phone holds. The
                // number is saved in mDialPhone so Call can dial the same one after a permission
                // result, and 1 is the request code Call checks.
                if (!TextUtils.isEmpty(mKefuPhone)) {
                    mDialPhone = phone;
                    CommonUtils.playPhone(mContext, phone, 1);
                }
            }
        });
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
                    mPhoneDialog.dismiss();
                }
            }
        });
        mPhoneDialog = DialogUtils.showDialogNoTitle(mContext, mChiledView, true, true);

    }
    @Override
    public void onClick(View v) {
        // Each id is resolved by name again on every click and compared in order.
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "company")) {
            if (!WholeConfig.mIsLogin) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                if (WholeConfig.mIsLogin && WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getShareholderInfo() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getShareholderInfo().getPhoneNumber())) {
                    phoneNumber = WholeConfig.mUserInfo.getShareholderInfo().getPhoneNumber();
                    playKeFu(phoneNumber, "确定拨打上级分公司电话？");
                } else {
                    showToast("未有上级分公司");
                }
            }
        }//客服热线
        else if (i == MResource.getIdByName(mContext, "id", "service_hotline")) {
            if (!WholeConfig.mIsLogin) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // Dials the resource hotline number that initData read.
                playKeFu(mKefuPhone, "确定拨打客服电话？");
            }
        }
    }
    /**
     * Only request code 1 is handled. An empty grantResults array, which Android returns when a
     * request is interrupted, is treated as a denial.
     */
    @SuppressLint("MissingPermission")
    public void Call(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {//打给客服
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This dials the number the user confirmed in the dialog that started the request.
                CommonUtils.playPhone(mContext, mDialPhone, 1);
            } else {
                showToast("Permission Denied");
            }
        }
    }
}
