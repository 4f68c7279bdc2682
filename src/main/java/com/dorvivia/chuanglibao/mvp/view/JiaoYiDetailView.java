/*
 * Shows one transaction record taken from the hosting activity's intent, along with the name and
 * phone passed beside it. obtainRootView inflates the layout, binds the views and fills them from
 * the intent, so mContext must be an Activity whose intent carries a "Trans" extra. Back and the
 * back image check with checkMain whether this detail screen began its own task; if so, they start
 * MainActivity so the user lands on the main screen.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.bean.MsgBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.List;

@SuppressLint("WrongConstant")
public class JiaoYiDetailView extends BaseView implements View.OnClickListener {
    private View mView;
    private TextView
            mJyMoney,
            mJyName,
            mJyPhone,
            mJyFS,
            mJyTime,
            mJyNo,
            mJyState,
            mZfState;
    private ImageView mIcon;
    /**
     * Field initializers run after the super constructor, so this uses whatever mContext BaseView
     * set.
     */
    private LayoutInflater mInflater= LayoutInflater.from(mContext);
    public JiaoYiDetailView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_jiaoyi_detail"),null);
        initView();
        initData();
        return mView;
    }
    private void initView() {
        mJyMoney= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_money"));
        mJyName= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_name"));
        mJyPhone= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_phone"));
        mJyFS= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_fs"));
        mJyTime= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_time"));
        mJyNo= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_No"));
        mJyState= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","jy_zt"));
        mZfState= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","zfState"));
        mIcon= ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","icon"));

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","image"),this);
    }

    private void initData() {
        MsgBean.TransRecordsBean mBean=(MsgBean.TransRecordsBean) ((Activity) mContext).getIntent().getSerializableExtra("Trans");
        String mName=((Activity) mContext).getIntent().getStringExtra("name");
        String mPhone=((Activity) mContext).getIntent().getStringExtra("phone");
        // The amount is shown with two decimal places, so 12.5 becomes 12.50.
        mJyMoney.setText(""+ String.format("%.2f",Double.valueOf(mBean.getTransMoney())));
        mJyName.setText(mName);
        mJyPhone.setText(mPhone);
        mJyFS.setText(mBean.getTypeName());
        mJyTime.setText(""+mBean.getPayTime());
        // The type code picks the icon. The first two codes come from string resources and the
        // rest are literals; K0 and Y0 share one icon, and any other code keeps the layout's
        // default image.
        String type=mBean.getType();
        if (type.equals(mContext.getResources().getString(MResource.getIdByName(mContext,"string","home_wx_Z0")))){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_wx_color"));
        } else if (type.equals(mContext.getResources().getString(MResource.getIdByName(mContext,"string","home_zfb_AO")))){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_zfb_color"));
        }else if (type.equals("K0")){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_kj_color"));
        }else if (type.equals("J0")){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_jd_color"));
        } else if (type.equals("Q0")){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_qq_color"));
        } else if (type.equals("Y0")){
            mIcon.setImageResource(MResource.getIdByName(mContext,"drawable","icon_kj_color"));
        }
        mJyNo.setText(mBean.getOrderNo());
        // Only state "00000" counts as paid; every other state is shown as in progress on both
        // labels.
        if (mBean.getOrderState().equals("00000")){
            mZfState.setText("支付成功");
            mJyState.setText("支付成功");
        } else {
            mZfState.setText("支付中");
            mJyState.setText("支付中");
        }
    }

    /**
     * Only starts MainActivity when checkMain holds; it does not finish the activity itself.
     */
    public void onBackPressed() {
        if (checkMain()){
            mContext.startActivity(new Intent(mContext,MainActivity.class));
        }
    }

    /**
     * Looks at the most recent task and returns true only when its top and base activity are the
     * same class and that class is JiaoYiDetailActivity, meaning the task was started at this
     * screen and the screen is still on top.
     */
    public boolean checkMain() {
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> mList = mActivityManager.getRunningTasks(1);
        String className = mList.get(0).topActivity.getClassName();
        String baseClassName=mList.get(0).baseActivity.getClassName();
       Log.d("zanZQ", "checkMain: className:"+className+" className:"+baseClassName);
        if (baseClassName.equals(className)&&className.equals("com.dorvivia.chuanglibao.activity.JiaoYiDetailActivity")){
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The back image starts the main screen when needed, then always finishes this activity.
        if (id==MResource.getIdByName(mContext,"id","image")){
            if (checkMain()){
                mContext.startActivity(new Intent(mContext,MainActivity.class));
            }
            ((Activity) mContext).finish();
        }
    }
}
