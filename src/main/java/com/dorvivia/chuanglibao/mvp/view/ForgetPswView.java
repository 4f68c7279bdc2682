/*
 * Drives a password-reset screen: it inflates the layout, wires the send and submit buttons,
 * checks the input and hands network work to the presenter. Sending a code starts a background
 * thread that posts one message per second to the handler, which updates the button label and
 * re-enables the button at zero. Submitting checks the phone, both passwords and the code, then
 * asks the presenter to verify the code. On success checkCodeSuccess commits the new password, and
 * commitNewPswSuccess stops the countdown and finishes the activity. setPresenter must be called
 * before any click, since both paths use mPresenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvivia.chuanglibao.bean.ForgetPwdOnBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.ForgetPswContract;
import com.dorvivia.chuanglibao.mvp.presenter.ForgetPswPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class ForgetPswView extends BaseView implements ForgetPswContract.View, View.OnClickListener {

    private LayoutInflater mInflater;
    private View mView;
    private ForgetPswPresenter mPresenter;
    private Button mSendRandom;
    private EditText mPhoneTex;
    private EditText mPswOneTxt;
    private EditText mPswTwoTxt;
    private EditText mCodeTxt;
    /**
     * Volatile because it is written on the main thread (random, the handler, commitNewPswSuccess)
     * and read by the countdown thread; clearing it makes the loop stop posting messages.
     */
    private volatile boolean mIsCounting;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs this view, and countdown messages are handled there rather than on the worker
     * thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // msg.obj carries the boxed loop index; for example 42 shows the resend label
                    // with 42, while 0 restores the send label, makes the button clickable and
                    // ends the countdown.
                    int js = Integer.parseInt(msg.obj.toString());
                    if (js > 0) {
                        mSendRandom.setText("重新发送(" + js + ")");
                    } else {
                        mSendRandom.setClickable(true);
                        mSendRandom.setText("发送验证码");
                        mIsCounting = false;
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public ForgetPswView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setPresenter(ForgetPswPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout is looked up by name at runtime and inflated without a parent; initView must
        // run here because the click handlers use the views it finds.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_forget_pwd"), null);
        initView();
        initData();

        return mView;
    }

    private void initView() {
        // Both buttons route to onClick, which matches them by resolving the same names again.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "send"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "submit"), this);

        mSendRandom = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "send"));
        mPhoneTex = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_phone_no"));
        mPswOneTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw"));
        mPswTwoTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_psw_two"));
        mCodeTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "write_code"));
    }

    private void initData() {

    }

    private void random() {
        String phoneNo = mPhoneTex.getText().toString();
        // toString never returns null, so only the length matters, and any 11 characters pass.
        if (phoneNo != null && phoneNo.length() == 11) {//发送网络请求
            mPresenter.getRandom(phoneNo, "1");
            // The flag is set and the button disabled before the thread starts, so a second tap
            // cannot start a parallel countdown.
            mIsCounting = true;
            mSendRandom.setClickable(false);
            // 60-second countdown before the code can be requested again
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Counts 59 down to 0 with one message per second: 59 through 1 update the
                    // label, and 0 resets the button, about 60 seconds in all.
                    for (int i = 59; i >= 0; i--) {
                        // Once the flag is cleared, the remaining iterations neither post nor
                        // sleep, so the thread ends almost at once.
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
        } else {
            showToast("手机号码格式不正确");
        }
    }

    private void sureClick() {
        String phoneNo = mPhoneTex.getText().toString();
        String psw = mPswOneTxt.getText().toString();
        String psw_two = mPswTwoTxt.getText().toString();
        if (phoneNo != null && phoneNo.length() == 11) {
            if (psw == null || psw.equals("")) {
                showToast("密码不能为空");
            } else if (!psw.equals(psw_two)) {
                showToast("两次密码不一致");
            } else {
                String code = mCodeTxt.getText().toString();
                if (code == null || code.equals("")) {
                    showToast("请输入验证码");
                } else {
                    // The bean is built before verification and passed through checkCode so that
                    // checkCodeSuccess gets it back for the commit step.
                    ForgetPwdOnBean bean = new ForgetPwdOnBean(phoneNo, psw, "", "1", "1");
                    mPresenter.checkCode(phoneNo, code, bean);
                }
            }

        } else {
            showToast("手机号码格式不正确");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == MResource.getIdByName(mContext, "id", "send")) {
            random();
        } else if (i == MResource.getIdByName(mContext, "id", "submit")) {
            sureClick();
        }
    }

    @Override
    public void checkCodeSuccess(ForgetPwdOnBean bean) {
        mPresenter.commitNewPsw(bean);
    }

    @Override
    public void commitNewPswSuccess() {
        // Clears the flag and drops pending handler messages so nothing updates the button after
        // the activity finishes; the cast requires the context to be an Activity.
        mIsCounting = false;
        mHandler.removeCallbacksAndMessages(null);
        ((Activity) mContext).finish();
    }

}
