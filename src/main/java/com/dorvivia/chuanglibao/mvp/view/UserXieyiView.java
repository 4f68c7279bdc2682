/*
 * Shows the agreements screen, whose two rows each open an agreement page. Tapping a row sends a
 * user who is not logged in to LoginActivity; a logged-in user gets the service or the
 * registration agreement screen.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.ResigerXieyiActivity;
import com.dorvivia.chuanglibao.activity.ServiceXieyiActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class UserXieyiView extends BaseView implements View.OnClickListener{
    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public UserXieyiView(Context context) {
        super(context);
    }


    @Override
    public View obtainRootView() {
        // Inflated without a parent, with clicks wired in initView before the root view is
        // returned.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_user_xieyi"),null);
        initView();
        initData();
        return mView;
    }

    private void initData() {

    }

    private void initView() {

        // Both rows use this view as their listener, and onClick tells them apart by resolving the
        // same id names again.
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","service_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","resiger_layout"),this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == MResource.getIdByName(mContext,"id","service_layout")){
            // Both rows check the same WholeConfig.mIsLogin flag, so either agreement is reachable
            // only after logging in.
            if(!WholeConfig.mIsLogin){
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
            }else {
                mContext.startActivity(new Intent(mContext,ServiceXieyiActivity.class));
            }
        }else if(id == MResource.getIdByName(mContext,"id","resiger_layout")){
            if(!WholeConfig.mIsLogin){
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
            }else {
                mContext.startActivity(new Intent(mContext,ResigerXieyiActivity.class));
            }
        }
    }
}
