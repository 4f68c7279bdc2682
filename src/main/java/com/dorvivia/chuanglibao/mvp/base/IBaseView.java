/*
 * Screen operations that the contract View interfaces inherit: toasts, a loading indicator, root
 * view access and teardown.
 */
package com.dorvivia.chuanglibao.mvp.base;

import android.view.View;

/**
 * 定义相关IView操作
 */

public interface IBaseView {
    void showToast(String content);

    void showLoadingView();

    void dismissLoadingView();

    View obtainRootView();

    void onViewDestroy();
}
