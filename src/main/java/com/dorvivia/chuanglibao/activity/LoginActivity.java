/*
 * Hosts the login screen: initPresenters wires a LoginView, LoginPresenter and LoginModel
 * together, and onCreate shows the view, clears the push alias and makes the status and navigation
 * bars translucent. Back presses go through a two-press exit that closes the app through
 * MyApplication.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.LoginModel;
import com.dorvivia.chuanglibao.mvp.presenter.LoginPresenter;
import com.dorvivia.chuanglibao.mvp.view.LoginView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 登陆
 */

public class LoginActivity extends BaseActivity {
    LoginView mView;
    LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        JPushInterface.setAlias(this, null, null); //退出登录时 将alias设置为空
        // Android4.4以上以后，系统提供StatusBar透明属性
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new LoginView(this);
        mPresenter = new LoginPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new LoginModel());
    }

    /**
     * 双击退出
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key is handled here; repeat events fall through
            // to the default handling.
            if (event.getRepeatCount() == 0) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // mExitTime starts at 0, so the first press always shows the toast and stamps the time; a
        // later press within 2000 ms exits. For example, presses at 10000 and 11500 ms differ by
        // 1500, which is not over 2000, so the app exits. A gap of exactly 2000 also exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mView.showToast("再按一次退出" + getResources().getString(MResource.getIdByName(this, "string", "app_name")));
            mExitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }

}
