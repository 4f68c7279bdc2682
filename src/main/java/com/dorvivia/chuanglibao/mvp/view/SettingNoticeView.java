/*
 * Shows three notice check boxes that all mirror one global switch, WholeConfig.mVoiceOpen. On
 * build each box is set from that flag. A change to any box then writes the flag and saves it as
 * "yes" or "no" under the "Yuyin_State" preference. The boxes do not update each other, so after
 * one is toggled the others keep their ticks while the flag follows the last change.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.SettingNoticeContract;
import com.dorvivia.chuanglibao.mvp.presenter.SettingNoticePresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class SettingNoticeView extends BaseView implements SettingNoticeContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private CheckBox mZhangDan, mJiHua, mJiaoYi;

    private SettingNoticePresenter mPresenter;

    public SettingNoticeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(SettingNoticePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_setting_notice"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mZhangDan = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "checkbox_zhangdan"));
        mJiHua = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "checkbox_jihua"));
        mJiaoYi = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "checkbox_jiaoyi"));
    }

    private void initData() {
        // The boxes are set before their listeners are attached, so this startup sync writes no
        // preference.
        if (WholeConfig.mVoiceOpen) {
            mZhangDan.setChecked(true);
            mJiHua.setChecked(true);
            mJiaoYi.setChecked(true);
        } else {
            mZhangDan.setChecked(false);
            mJiHua.setChecked(false);
            mJiaoYi.setChecked(false);
        }
        // All three listeners act the same way: a check stores true and "yes", and an uncheck
        // stores false and "no".
        mZhangDan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    WholeConfig.mVoiceOpen = true;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "yes");
                } else {
                    WholeConfig.mVoiceOpen = false;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "no");
                }
            }
        });
        // Writes the same flag and key as the first box, so the last toggle of any box decides the
        // stored value.
        mJiHua.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    WholeConfig.mVoiceOpen = true;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "yes");
                } else {
                    WholeConfig.mVoiceOpen = false;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "no");
                }
            }
        });
        // Same shared flag and key again; no box is checked or unchecked here in response.
        mJiaoYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    WholeConfig.mVoiceOpen = true;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "yes");
                } else {
                    WholeConfig.mVoiceOpen = false;
                    SharedPreferencesUtil.setShare(mContext, "Yuyin_State", "no");
                }
            }
        });
    }
}
