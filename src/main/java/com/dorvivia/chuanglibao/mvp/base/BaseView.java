package com.dorvivia.chuanglibao.mvp.base;

import android.content.Context;

import com.dorvivia.chuanglibao.utils.MyLoadingDialog;
import com.dorvivia.chuanglibao.utils.ToastUtils;

/**
 * View基类：不是Android的View，只负责生成页面根布局并提供提示、加载框
 */
public abstract class BaseView implements IBaseView {
    /**
     * Set in the constructor, so subclass field initializers can already use it.
     */
    protected Context mContext;

    public BaseView(Context context) {
        mContext = context;
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(mContext, content);
    }

    /**
     * The loading dialog is the shared MyLoadingDialog, so showing one replaces any other.
     */
    @Override
    public void showLoadingView() {
        MyLoadingDialog.showLoadingDialog(mContext);
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }

    @Override
    public void onViewDestroy() {
    }
}
