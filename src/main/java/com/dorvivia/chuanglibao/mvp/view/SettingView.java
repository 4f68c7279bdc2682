/*
 * Settings menu with three entries. The notice and change-password entries open their screens only
 * when WholeConfig.mIsLogin is set, and otherwise call OwnerUtils.pleaseLogin. The exit entry
 * clears the shared login state and opens LoginActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.activity.ChangePwdActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.SettingNoticeActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class SettingView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;

    public SettingView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_setting"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "notice"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "change_pwd"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "exit_btn"), this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by name on each click and matched against the clicked view.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "notice")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, SettingNoticeActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "change_pwd")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, ChangePwdActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "exit_btn")) {
            // Clears every login field in WholeConfig and empties the stored merchant number, so
            // the next SetUpView start skips the user-info request.
            WholeConfig.mHasUserInFo = false;
            WholeConfig.mUserInfo = null;
            WholeConfig.mIsLogin = false;
            WholeConfig.mManagerInfo = null;
            SharedPreferencesUtil.setShare(mContext, "mchtNo", "");
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
