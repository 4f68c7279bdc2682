/*
 * Hosts the home screen: initPresenters wires MainView, MainPresenter and MainModel, and onCreate
 * passes the launching intent's "InNum" value to the view and shows it. onResume is forwarded to
 * the view. Back presses use the same two-press exit as the login screen.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.MainModel;
import com.dorvivia.chuanglibao.mvp.presenter.MainPresenter;
import com.dorvivia.chuanglibao.mvp.view.MainView;
import com.dorvivia.chuanglibao.utils.MResource;

/**
 * 主页
 */

public class MainActivity extends BaseActivity {
    MainView mView;
    MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InNum defaults to 0 when the extra is absent, and is given to the view before its root
        // is set as the content view.
        int inNum = getIntent().getIntExtra("InNum", 0);
        mView.setInNo(inNum);
        setContentView(mView.obtainRootView());
        // Android4.4以上以后，系统提供StatusBar透明属性
        if (Build.VERSION.SDK_INT >= 19) {
            // Only the status bar is made translucent here, while the login screen also makes the
            // navigation bar translucent.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void initPresenters() {
        mView = new MainView(this);
        mPresenter = new MainPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MainModel());
    }

    /**
     * 双击退出
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A press more than 2000 ms after the last stamped one warns and stamps the time again; a
        // press within 2000 ms exits. Because mExitTime starts at 0, the first press only warns.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            mView.showToast("再按一次退出" + getResources().getString(MResource.getIdByName(this, "string", "app_name")));
            mExitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }

}
