/*
 * Builds the registration form, checks it locally, and runs a two-step server flow through the
 * presenter. The flow is checkCode first, then register from checkCodeSuccess, and it ends in
 * registerSuccess, which closes the activity. The intent's "type" extra decides whether the
 * referrer row is shown (1) or hidden and pre-filled with the stored merchant phone (2). Sending a
 * code starts a background thread that posts a countdown from 59 to 0 to mHandler, and mIsCounting
 * is the flag both threads share to stop it. setPresenter must be called before any click, since
 * both buttons end in mPresenter calls.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvivia.chuanglibao.bean.RegisterOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.RegisterContract;
import com.dorvivia.chuanglibao.mvp.presenter.RegisterPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class RegisterView extends BaseView implements RegisterContract.View, View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private EditText mPhoneTex, mPswOneTxt, mPswTwoTxt, mCodeTxt;
    private Button mSendRandom;
    /**
     * Read once from the intent extra "type", which is 0 when absent; the value 2 also relaxes the
     * referrer check in sureClick.
     */
    private int mType;
    private PercentRelativeLayout mTuiJianLayout;
    private EditText mTuiJianTxt;
    private String mPhoneNo;
    private RegisterPresenter mPresenter;
    /**
     * Written on the UI thread and read by the countdown thread, hence volatile; once it is false,
     * that thread skips its remaining ticks without sleeping.
     */
    private volatile boolean mIsCounting;
    /**
     * Bound to the looper of the thread that constructs the view, so ticks posted from the worker
     * thread update the button on that thread; message 0 carries the seconds left in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj is the boxed loop counter, read back through its text form.
                    int js = Integer.parseInt(msg.obj.toString());
                    // Above zero only the label changes; at zero the button becomes clickable
                    // again and counting ends, e.g. 59 shows 重新发送(59) and 0 restores 发送验证码.
                    if (js > 0) {
                        mSendRandom.setText("重新发送(" + js + ")");
                    } else {
                        mSendRandom.setClickable(true);
                        mSendRandom.setText("发送验证码");
                        mIsCounting = false;
                    }
                    break;
            }
        }
    };

    public RegisterView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RegisterPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_forget_pwd"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mSendRandom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "send"));
        mPhoneTex = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_phone_no"));
        mTuiJianLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout_body2"));
        mTuiJianTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_tjrphone_no"));
        mPswOneTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw"));
        mPswTwoTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw_two"));
        mCodeTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_code"));

        // One listener serves both buttons, and onClick tells them apart by resolved id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "send"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);
    }

    @SuppressLint("WrongConstant")
    private void initData() {
        // Values other than 1 and 2 leave the referrer row as the layout defines it.
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            mTuiJianLayout.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            mTuiJianLayout.setVisibility(View.INVISIBLE);
            // Pre-filling needs both the user info and its merchant; an empty phone leaves the
            // referrer field untouched.
            if (WholeConfig.mUserInfo != null
                    && WholeConfig.mUserInfo.getMerchant() != null) {
                mPhoneNo = WholeConfig.mUserInfo.getMerchant().getPhoneNumber();
                if (!TextUtils.isEmpty(mPhoneNo)) {
                    mTuiJianTxt.setText(mPhoneNo);
                }
            }
        }
    }

    private void random() {
        // Only the length is checked, so any 11 characters pass and a 10-digit number is rejected.
        String phoneNo = mPhoneTex.getText().toString();
        //验证手机号码格式是否有误
        if (phoneNo == null || phoneNo.length() != 11) {
            showToast("手机号码格式不正确");
        } else {
            // The view does not wait for the result: the button is locked and the countdown starts
            // right after the request is issued.
            mPresenter.getRandom(phoneNo, "1");
            mIsCounting = true;
            mSendRandom.setClickable(false);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Sends 60 ticks, 59 down to 0, one second apart, so the button unlocks about
                    // a minute later on the 0 tick.
                    for (int i = 59; i >= 0; i--) {
                        if (mIsCounting) {
                            Message mess = Message.obtain();
                            mess.what = 0;
                            mess.obj = i;
                            mHandler.sendMessage(mess);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }.start();
        }
    }

    private void sureClick() {
        // The checks run in a fixed order and stop at the first failure, showing one toast: phone
        // length, non-empty password, matching passwords, non-empty code, then the referrer.
        String phoneNo = mPhoneTex.getText().toString();
        String psw = mPswOneTxt.getText().toString();
        String psw_two = mPswTwoTxt.getText().toString();
        //验证手机号码格式是否有误
        if (phoneNo == null || phoneNo.length() != 11) {
            showToast("手机号码格式不正确");
        }
        //验证密码是否为空
        else if (psw == null || psw.equals("")) {
            showToast("密码不能为空");
        }
        //判断两次密码是否一致
        else if (!psw.equals(psw_two)) {
            showToast("两次密码不一致");
        }
        //判断验证码是否为空
        else {
            String code = mCodeTxt.getText().toString();
            if (code == null || code.equals("")) {
                showToast("请输入验证码");
            } else {
                String tjr = mTuiJianTxt.getText().toString();
                // Same 11-length rule as the phone. When layout_body2 is hidden for type 2, an
                // empty value is accepted.
                if (!(mType == 2 && TextUtils.isEmpty(tjr)) && (tjr == null || tjr.length() != 11)) {
                    showToast("推荐人手机号码有误");
                } else {
                    // The third argument is always empty and the fourth fixed at "1"; the agent id
                    // is passed as text.
                    RegisterOnBean bean = new RegisterOnBean(psw, phoneNo, "", "1", tjr, AppConfig.AgentID + "");
                    // Registration happens only after the presenter confirms the code and calls
                    // checkCodeSuccess with this bean.
                    mPresenter.checkCode(phoneNo, code, bean);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Ids are resolved by name on each click and compared with the clicked view's id.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "send")) {
            random();
        } else if (id == MResource.getIdByName(mContext, "id", "submit")) {
            sureClick();
        }
    }

    /**
     * Second step of the flow: the bean built in sureClick goes to register unchanged.
     */
    @Override
    public void checkCodeSuccess(RegisterOnBean bean) {
        mPresenter.register(bean);
    }

    /**
     * Stops the countdown and drops any queued ticks before finishing, so no tick reaches the
     * button after the screen closes.
     */
    @Override
    public void registerSuccess() {
        mIsCounting = false;
        mHandler.removeCallbacksAndMessages(null);
        ((Activity) mContext).finish();
    }
}
