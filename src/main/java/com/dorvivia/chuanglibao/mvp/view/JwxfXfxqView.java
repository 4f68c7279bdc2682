/*
 * Shows a detail screen whose content depends on the "type" extra of the hosting Activity's
 * intent, and passes that type on when the user confirms. obtainRootView inflates the layout, and
 * initView finds three text views and registers click handling for bottom_txt and sure_btn.
 * initData then reads the type; for "1" it hides the amount, replaces the notice text and shows a
 * partly coloured contact line. A confirm tap opens JwxfXiaDanActivity carrying mType, and a tap
 * on the bottom text opens a contact dialog.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.chuanglibao.activity.JwxfXiaDanActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class JwxfXfxqView extends BaseView implements View.OnClickListener {

    private LayoutInflater mInflater;

    private View mView;

    private TextView mXfjeTxt, mNoticeTxt, mBottomTxt;

    private String mType;

    public JwxfXfxqView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_jwxf_spxq"), null);

        initView();

        initData();

        return mView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mXfjeTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "xfje_text"));
        mNoticeTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "notice_txt"));
        mBottomTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "bottom_txt"));

        ViewHelper.setOnClickListener(
                mView, MResource.getIdByName(mContext, "id", "bottom_txt"), this);
        ViewHelper.setOnClickListener(
                mView, MResource.getIdByName(mContext, "id", "sure_btn"), this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // mContext must be an Activity or this cast throws ClassCastException. mType stays null
        // when the extra is absent.
        mType = ((Activity) mContext).getIntent().getStringExtra("type");

        // For any other type, including null, the texts and visibilities stay as they were
        // inflated.
        if (!TextUtils.isEmpty(mType) && "1".equals(mType)) {
            mXfjeTxt.setVisibility(View.GONE);
            mNoticeTxt.setText("刷卡消费500-1000泰铢，发货一盒洗衣片(低于500泰铢不发货)");
            mBottomTxt.setVisibility(View.VISIBLE);

            SpannableStringBuilder style=new SpannableStringBuilder("消费成功后请联系客服发货");
            // The span runs from index 6 up to, but not including, index 10 of the
            // twelve-character text, so 联系客服 is drawn in colorPrimary.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                    MResource.getIdByName(mContext, "color", "colorPrimary"))), 6, 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBottomTxt.setText(style);

            ViewHelper.setOnClickListener(
                    mView, MResource.getIdByName(mContext, "id", "sure_btn"), this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == MResource.getIdByName(mContext, "id", "sure_btn")) {
            // mType is forwarded unchanged, so null is forwarded when the extra was missing.
            mContext.startActivity(new Intent(mContext, JwxfXiaDanActivity.class)
                    .putExtra("type", mType));
        } else if (id == MResource.getIdByName(mContext, "id", "bottom_txt")) {
            callPhone();
        }
    }

    /**
     * 联系客服
     */
    private void callPhone() {
        // The dialog items come from the lianxi_type3 array resource. Only position 0 has an
        // action; choosing any other item just dismisses the list dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("联系客服");
        builder.setItems(MResource.getIdByName(mContext, "array", "lianxi_type3"),
                new DialogInterface.OnClickListener() {
                    @SuppressLint("WrongConstant") @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                try {
                                    // A chat URI is built from a fixed scheme plus the qq_kefu
                                    // string resource. If no installed app handles that URI,
                                    // startActivity throws, and the catch turns the failure into a
                                    // short toast.
                                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + mContext.getResources().getString(
                                            MResource.getIdByName(mContext, "string", "qq_kefu")) + "&version=1";
                                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                                } catch (Exception e) {
                                    Toast.makeText(mContext, "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }
                }
        );
        builder.show();
    }
}
