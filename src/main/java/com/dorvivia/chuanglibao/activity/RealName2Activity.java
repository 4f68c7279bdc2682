/*
 * Real-name verification screen titled 实名认证, built from RealName2View, RealName2Presenter and
 * RealName2Model, which are linked in initPresenters. The activity mostly forwards to the view:
 * activity results, permission results, the title-bar return button and the back key all go to it.
 * When destroyed, it releases the native helper of the Baidu OCR camera library.
 */
package com.dorvivia.chuanglibao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.RealName2Model;
import com.dorvivia.chuanglibao.mvp.presenter.RealName2Presenter;
import com.dorvivia.chuanglibao.mvp.view.RealName2View;

public class RealName2Activity extends BaseActivity {
    private RealName2View mView;
    private RealName2Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("实名认证","",true);
        // The return button goes through sureReturn instead of finishing directly, like the back
        // key below.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.sureReturn();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        // Only the first back press (repeat count 0) goes to sureReturn and is reported as
        // handled. Repeats from a held key and all other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mView.sureReturn();
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

    @Override
    protected void initPresenters() {
        mView = new RealName2View(this);
        mPresenter = new RealName2Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RealName2Model());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release();
        super.onDestroy();
    }
}
