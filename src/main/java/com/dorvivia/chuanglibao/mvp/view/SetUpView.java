/*
 * Drives the launch screen: it fades the background image in, then after 1.5 seconds opens
 * MainActivity and finishes this activity. If a network is present and a merchant number is
 * stored, it first asks the presenter for user info. getUserSuccess then marks the user logged in,
 * stores the data in WholeConfig and only then starts the delay. Without a network or without a
 * stored number, the delay starts at once. setPresenter must come before obtainRootView.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.SetUpContract;
import com.dorvivia.chuanglibao.mvp.presenter.SetUpPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class SetUpView extends BaseView implements SetUpContract.View {
    private View mView;
    private LayoutInflater mInflater;
    private ImageView mBackImg;
    private SetUpPresenter mPresenter;
    /**
     * Acts in dispatchMessage rather than handleMessage; message 0 is the one stepWay posts.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    ((Activity) mContext).finish();
                    break;
            }
        }
    };

    public SetUpView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(SetUpPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_index"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mBackImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "back"));
    }

    private void initData() {
        backChange();
        // SettingView stores an empty value here on exit, which sends the flow straight to
        // stepWay.
        String mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
        if (NetUtil.isConnectionNet(mContext)) {
            if (TextUtils.isEmpty(mchtNo)) {
                stepWay();
            } else {
                mPresenter.getUserInfo(mchtNo);
            }
        } else {
            ToastUtils.showToast(mContext, "当前无网络连接");
            stepWay();
        }
    }

    private void backChange() {
        mBackImg.setImageResource(MResource.getIdByName(mContext, "drawable", "back"));
        // Goes from 75% to full opacity over two seconds and keeps the final state.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.75f, 1.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(-1);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        mBackImg.startAnimation(alphaAnimation);
    }

    @Override
    public void stepWay() {
        Message msg = Message.obtain();
        msg.what = 0;
        // Each call queues one delayed message, and so leads to one MainActivity start.
        handler.sendMessageDelayed(msg, 1500);
    }

    @Override
    public void getUserSuccess(UserInfoOutBean bean) {
        // The login flags are set even when bean is null, in which case mUserInfo keeps its
        // previous value.
        WholeConfig.mIsLogin = true;
        WholeConfig.mHasUserInFo = true;
        if (bean != null) {
            WholeConfig.mUserInfo = bean.getData();
        }
        stepWay();
    }
}
