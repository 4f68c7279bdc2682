/*
 * Inflates this screen's layout and returns it as the root view; the presenter passed to
 * setPresenter is kept in mPresenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.FenRunContract;
import com.dorvivia.chuanglibao.mvp.presenter.FenRunPresenter;
import com.dorvivia.chuanglibao.utils.MResource;

public class FenRunView extends BaseView implements FenRunContract.View {

    private FenRunPresenter mPresenter;
    private View mView;
    private LayoutInflater mInflater;




    public FenRunView(Context context) {
        super(context);
        // The inflater is built from mContext, so this line must come after the super call.
        mInflater = LayoutInflater.from(mContext);
    }
    public void setPresenter(FenRunPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // The layout is inflated without a parent, so the root's layout parameters take effect
        // only once the caller attaches the view.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_jiaoyi_detail"),null);
        initView();
        initData();
        return mView;
    }
    private void initView() {

    }

    private void initData() {
    }
}
