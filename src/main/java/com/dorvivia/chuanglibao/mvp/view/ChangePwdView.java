/*
 * Runs the password change form: reads the old, new and confirm fields, validates them locally in
 * a fixed order and sends a PswOnBean to the presenter. The request uses the merchant phone taken
 * once in initData. On success the hosting activity is finished. setPresenter must be called
 * before the submit button is pressed.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dorvivia.chuanglibao.bean.PswOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ChangePwdContract;
import com.dorvivia.chuanglibao.mvp.presenter.ChangePwdPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class ChangePwdView extends BaseView implements ChangePwdContract.View ,View.OnClickListener{

    private View mView;
    private LayoutInflater mInflater;
    /**
     * Stays an empty string when there is no merchant or its phone number is empty, and is still
     * sent as is.
     */
    private String mPhone="";
    private EditText mNewPsw;
    private EditText mSurePsw;
    private EditText mOldPsw;
    private ChangePwdPresenter mPresenter;

    public ChangePwdView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }
    public void setPresenter(ChangePwdPresenter presenter){
        this.mPresenter=presenter;
    }
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_change_pwd"), null);
        initView();
        initData();
        return mView;
    }
    private void initView() {
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","submit"),this);
        mOldPsw = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","write_old_pwd"));
        mNewPsw = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","write_new_pwd"));
        mSurePsw = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","write_confirm_pwd"));
    }

    private void initData() {
        if(WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if(!TextUtils.isEmpty(merchant.getPhoneNumber())){
                mPhone = merchant.getPhoneNumber();
            }
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so only one message appears.
     * Example: old password "abc12" is non-empty but only 5 characters long, so it stops at the
     * old-password length check.
     */
    private void sure() {
        String oldPsw = mOldPsw.getText().toString();
        String newPsw = mNewPsw.getText().toString();
        String surePsw = mSurePsw.getText().toString();
        if (TextUtils.isEmpty(oldPsw)) {
            showToast("请输入旧密码");
            return;
        }else if(oldPsw.length()<6){
            showToast("旧密码长度小于6");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            showToast("请输入新密码");
            return;
        }else if(newPsw.length()<6){
            showToast("新密码长度小于6");
            return;
        }
        // An empty or different confirmation fails here, because the new password has already
        // passed the non-empty and length checks.
        if (!newPsw.equals(surePsw)) {
            showToast("两次密码不一致");
            return;
        }
        // Runs only after the confirmation matches, and rejects a new password identical to the
        // old one.
        if(newPsw.equals(oldPsw)){
            showToast("旧密码与新密码一致");
            return;
        }
        // Constructor argument order is phone, new password, old password, then two fixed string
        // values.
        PswOnBean pswOnBean = new PswOnBean(mPhone, newPsw, oldPsw, "1", "0");
        mPresenter.changePsw(pswOnBean);

    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        if(id1 == MResource.getIdByName(mContext,"id","submit")){
            sure();
        }
    }

    @Override
    public void changePswSuccess() {
        ((Activity)mContext).finish();
    }
}
