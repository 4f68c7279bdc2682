/*
 * Runs the login screen: it restores remembered credentials, checks the typed phone and password,
 * and hands them to LoginPresenter. The "remember" toggle keeps its state as the ImageView's
 * content description, "1" or "0". rememberPsw flips that state, and loginSuccess reads it. After
 * a successful login, loginSuccess sets the global WholeConfig login flag and user info. It stores
 * the merchant details and saves or clears the credentials, then opens MainActivity and closes
 * this screen. setPresenter must be called before the login button is tapped.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.activity.ForgetPswActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.RegisterActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.LoginContract;
import com.dorvivia.chuanglibao.mvp.presenter.LoginPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class LoginView extends BaseView implements LoginContract.View, View.OnClickListener {

    private LayoutInflater mInflater;
    private LoginPresenter mPresenter;
    private View mView;
    /**
     * The content description doubles as the remember flag, so no separate field holds it.
     */
    private ImageView mIsRemember;
    private EditText mPhone, mPwd;

    public LoginView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setPresenter(LoginPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_login"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mIsRemember = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "is_remember"));
        mPhone = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone_no"));
        mPwd = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "password"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "login_submit"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "layout_rember"), this);

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "is_forget"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "button_register"), this);
    }

    private void initData() {
        // An empty preference, as on first run, leaves the icon and description as the layout sets
        // them.
        String isRemember = SharedPreferencesUtil.getShare(mContext, "RememberState");
        if (!TextUtils.isEmpty(isRemember)) {
            // "no" shows the unchecked icon. Any other non-empty value checks it and fills in the
            // phone and password, but only when both saved values are non-empty.
            if ("no".equals(isRemember)) {
                mIsRemember.setContentDescription("0");
                mIsRemember.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_no"));
            } else {
                String phone = SharedPreferencesUtil.getShare(mContext, "login_phone");
                String key = SharedPreferencesUtil.getShare(mContext, "login_key");
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(key)) {
                    mPhone.setText(phone);
                    mPwd.setText(key);
                }

                mIsRemember.setContentDescription("1");
                mIsRemember.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yes"));

            }
        }
    }

    private void login() {
        String phone = mPhone.getText().toString();
        // The phone must be exactly 11 characters. The password must be non-empty, with its own
        // message, and at least 6 characters.
        if (phone == null || phone.length() != 11) {
            showToast("手机号码格式不正确");
            return;
        }

        String pwd = mPwd.getText().toString();
        if (pwd == null || pwd.length() == 0) {
            showToast("请输入密码");
            return;
        }

        if (pwd.length() < 6) {
            showToast("密码长度不正确");
            return;
        }

        // The presenter is called only when a network is available; a successful result returns
        // through loginSuccess.
        if (NetUtil.isConnectionNet(mContext)) {
            mPresenter.login(phone, pwd);
        } else {
            showToast("当前无网络连接");
        }
    }

    private void rememberPsw() {
        // Any value other than "1" or "0", including empty, leaves the toggle unchanged.
        String state = mIsRemember.getContentDescription().toString();
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("1")) {
                mIsRemember.setContentDescription("0");
                mIsRemember.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_no"));
            } else if (state.equals("0")) {
                mIsRemember.setContentDescription("1");
                mIsRemember.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yes"));
            }
        }
    }

    private void forgetPsw() {
        mContext.startActivity(new Intent(mContext, ForgetPswActivity.class));
    }

    private void register() {
        // The register screen is opened with the "type" extra set to 1.
        mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("type", 1));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click and compared against those registered in
        // initView.
        if (id == MResource.getIdByName(mContext, "id", "login_submit")) {
            login();
        } else if (id == MResource.getIdByName(mContext, "id", "layout_rember")) {
            rememberPsw();
        } else if (id == MResource.getIdByName(mContext, "id", "is_forget")) {
            forgetPsw();
        } else if (id == MResource.getIdByName(mContext, "id", "button_register")) {
            register();
        }
    }

    @Override
    public void loginSuccess(UserInfoOutBean bean, String phone, String pwd) {
        String state = mIsRemember.getContentDescription().toString();

        // The login flag is set even when bean is null; mUserInfo is replaced only from a non-null
        // bean, so otherwise the earlier value stays.
        WholeConfig.mIsLogin = true;
        if (bean != null)
            WholeConfig.mUserInfo = bean.getData();

        // The merchant number and name are saved under "mchtNo" and "merchant_name", each only
        // when non-empty.
        if (bean != null && bean.getData() != null && bean.getData().getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = bean.getData().getMerchant();
            if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                SharedPreferencesUtil.setShare(mContext, "mchtNo", merchant.getMerchantNo());
            }

            if (!TextUtils.isEmpty(merchant.getName())) {
                SharedPreferencesUtil.setShare(mContext, "merchant_name", merchant.getName());
            }
        }

        // With "1", the code saves "yes" plus the phone and password, so initData fills them in
        // next time. With "0", it saves "no" and overwrites both with empty strings, which
        // initData's isEmpty check treats as absent.
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("1")) {
                SharedPreferencesUtil.setShare(mContext, "RememberState", "yes");
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                    SharedPreferencesUtil.setShare(mContext, "login_phone", phone);
                    SharedPreferencesUtil.setShare(mContext, "login_key", pwd);
                }

            } else if (state.equals("0")) {
                SharedPreferencesUtil.setShare(mContext, "RememberState", "no");
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                    SharedPreferencesUtil.setShare(mContext, "login_phone", "");
                    SharedPreferencesUtil.setShare(mContext, "login_key", "");
                }
            }

            // Navigation happens only inside the non-empty-state branch; finish removes the login
            // screen, so Back does not return to it.
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            ((Activity) mContext).finish();
        }
    }
}
