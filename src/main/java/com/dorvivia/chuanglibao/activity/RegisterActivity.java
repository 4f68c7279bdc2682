/*
 * Shows RegisterView, wired to a RegisterPresenter and a RegisterModel, and picks the title from
 * the int extra "type" in the starting Intent.
 */
package com.dorvivia.chuanglibao.activity;

import android.os.Bundle;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.RegisterModel;
import com.dorvivia.chuanglibao.mvp.presenter.RegisterPresenter;
import com.dorvivia.chuanglibao.mvp.view.RegisterView;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    private RegisterView mView;
    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only because mView was created in initPresenters during super.onCreate.
        setContentView(mView.obtainRootView());
        // A missing extra reads as 0. Type 1 gives "注册" and type 2 gives "面对面注册". Any other value,
        // including 0, makes no setTitle call at all.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitle("注册", "", true);
        } else if (type == 2) {
            setTitle("面对面注册", "", true);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new RegisterView(this);
        mPresenter = new RegisterPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RegisterModel());
    }
}
