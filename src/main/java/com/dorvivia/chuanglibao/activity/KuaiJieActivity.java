/*
 * Hosts the quick-payment screen: initPresenters builds a KuaiJieView and a KuaiJiePresenter,
 * links each to the other together with a new KuaiJieModel, and onCreate then shows the view's
 * root under a fixed title. Runtime-permission results for request code 111 are checked here. A
 * denied storage-write permission makes the view show a toast.
 */
package com.dorvivia.chuanglibao.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dorvivia.chuanglibao.mvp.base.BaseActivity;
import com.dorvivia.chuanglibao.mvp.model.KuaiJieModel;
import com.dorvivia.chuanglibao.mvp.presenter.KuaiJiePresenter;
import com.dorvivia.chuanglibao.mvp.view.KuaiJieView;

/**
 * 快捷支付
 */

public class KuaiJieActivity extends BaseActivity {
    private KuaiJieView mView;
    private KuaiJiePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that method must have run by the time
        // super.onCreate returns, or this call fails on null.
        setContentView(mView.obtainRootView());
        setTitle("快捷支付", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new KuaiJieView(this);
        mPresenter = new KuaiJiePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new KuaiJieModel());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 111:
                // permissions and grantResults are read side by side by the same index. The break
                // ends the whole loop at the first denied storage-write permission, so at most one
                // toast is shown per result.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            mView.showToast("插件必须要数据卡读写权限！");
                            break;
                        }
                        if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        }
                        // 准确定位权限被禁止
                        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        }
                        // 模糊定位权限被禁止
                        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {

                        }
                    }
                }
                break;

            // Any other request code is passed on to the base handling.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
