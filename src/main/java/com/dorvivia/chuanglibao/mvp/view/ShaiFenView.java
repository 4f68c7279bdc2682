/*
 * Builds a screen that shows a points value and a grid of six pictures, then shares a screenshot
 * of one layout through the OnekeyShare menu. obtainRootView inflates the layout, and initView
 * finds the child views and applies the hidden-mode texts before initData fills them. Tapping a
 * grid cell moves the adapter's selection and redraws the grid. The adapter also receives this
 * view, whose setImag swaps the large picture.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.dorvivia.chuanglibao.Adapter.ShaiFenAdapter;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

public class ShaiFenView extends BaseView implements View.OnClickListener {

    /**
     * Field initializers run after the BaseView constructor returns, so mContext must already be
     * set there for this inflater to work.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;

    //九宫格图片
    private GridView mGridView;
    //选中的图片
    private ImageView mImagSelect;
    //分享的布局
    private PercentRelativeLayout mLayout;
    //积分
    private TextView mFenNo;
    //宣言
    private TextView mXuanYan;
    //分享文字改变
    private TextView mShaiFenDes;
    private ShaiFenAdapter mAdapter;

    public ShaiFenView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_shaifen"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gride"));
        mLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout"));
        mImagSelect = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "select_img"));
        mFenNo = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "text_myyudian_value"));
        mXuanYan = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "xuanyan"));
        mShaiFenDes = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "mydes"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_share_commit"), this);
        // Runs after the text views are found, since hide writes into mXuanYan and mShaiFenDes.
        hide();
    }

    private void initData() {
        //积分
        Intent it = ((Activity) mContext).getIntent();
        int fenshu = it.getIntExtra("fenshu", 0);
        mFenNo.setText(fenshu + "");
        mAdapter = new ShaiFenAdapter(mContext,this);
        mAdapter.setSmallImges(new String[]{"icon_yd_big_dh", "icon_yd_big_sm", "icon_yd_big_sl",
                "icon_yd_big_hp", "icon_yd_big_cy", "icon_yd_big_xk"});
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the selected index, and notifyDataSetChanged rebinds every
                // cell so the old highlight is cleared.
                mAdapter.setSelection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) mGridView.getLayoutParams();
        // Height follows screen width with integer division; for a 1080-pixel width, (1080 - 42) *
        // 108 / 107 + 5 = 112104 / 107 + 5 = 1047 + 5 = 1052. The cast requires the grid's parent
        // to be a PercentRelativeLayout.
        params.height = (WholeConfig.mScreenWidth - 42) * 108 / 107 + 5;
        mGridView.setLayoutParams(params);
    }

    private void hide() {
        // When ISHIDE is off, the texts from the layout file stay unchanged.
        if (AppConfig.ISHIDE) {
            mXuanYan.setText("我的宣言");
            mShaiFenDes.setText("打开app-首页-找到邀请积分晒起来");
        }
    }

    public void setImag(int recourse){
        mImagSelect.setImageResource(recourse);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(mContext, "id", "btn_share_commit")) {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // These four platforms are left out of the share menu.
            oks.addHiddenPlatform(TencentWeibo.NAME);
            oks.addHiddenPlatform(QQ.NAME);
            oks.addHiddenPlatform(SinaWeibo.NAME);
            oks.addHiddenPlatform(QZone.NAME);
            // 分享该布局的截图
            oks.setViewToShare(mLayout);
            oks.show(mContext);
        }
    }
}
