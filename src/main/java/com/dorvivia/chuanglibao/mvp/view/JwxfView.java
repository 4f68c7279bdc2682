/*
 * Inflates a screen whose only behaviour is a confirm button that opens JwxfTebdActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvivia.chuanglibao.activity.JwxfTebdActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class JwxfView extends BaseView implements View.OnClickListener {

    private LayoutInflater mInflater;

    private View mView;

    public JwxfView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout must be inflated before initView runs, because initView attaches the click
        // listener to the sure_btn view inside mView.
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_jwxf_jygz"), null);

        initView();

        initData();

        return mView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ViewHelper.setOnClickListener(
                mView, MResource.getIdByName(mContext, "id", "sure_btn"), this);
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The sure_btn id is looked up again at click time and compared with the clicked view's
        // id. Clicks from any other view do nothing.
        if (id == MResource.getIdByName(mContext, "id", "sure_btn")) {
            mContext.startActivity(new Intent(mContext, JwxfTebdActivity.class));
        }
    }
}
