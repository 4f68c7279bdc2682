/*
 * Shows one message's title, content and time, taken from the Serializable "infoBean" extra of the
 * hosting Activity's intent.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.MessageOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

/**
 * 消息详情显示界面
 *
 */
public class InfoDetailView extends BaseView {

    private LayoutInflater mInflater;
    private View mView;
    private TextView mTitle,mMessage,mTime;

    public InfoDetailView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_info_detail"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTitle = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","titles"));
        mMessage = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","msg"));
        mTime = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","times"));
    }

    /**
     * The context must be an Activity because of the cast. A null item, or any empty field, leaves
     * the layout's default text in place.
     */
    private void initData(){
        MessageOutBean.Item item = (MessageOutBean.Item) ((Activity) mContext).getIntent().getSerializableExtra("infoBean");
        if (item != null) {
            if (!TextUtils.isEmpty(item.getMessTitle())) {
                mTitle.setText(item.getMessTitle());
            }
            if (!TextUtils.isEmpty(item.getMessContent())) {
                // Two tab characters are put before the content so that its first line is
                // indented.
                mMessage.setText("\t\t" + item.getMessContent());
            }
            if (!TextUtils.isEmpty(item.getNotifyTime())) {
                mTime.setText(item.getNotifyTime());
            }
        }
    }
}
