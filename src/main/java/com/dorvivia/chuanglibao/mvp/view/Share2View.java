/*
 * Lets the user pick one of the share pictures returned by the server, then opens a web page that
 * shares a link carrying that pick. obtainRootView inflates the layout, finds the thumbnail row
 * and large image, and asks the presenter for pictures when a network connection exists. The
 * presenter answers through getShareImageSuccess, which fills mList, and getImage turns usable
 * entries into ImageSelectBean items in mListUse. addLayout draws one thumbnail per item, and each
 * tap redraws the whole row and stores the chosen index in mSelPosition, which rightClick reads.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.ImageSelectBean;
import com.dorvivia.chuanglibao.bean.Share2OutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.Share2Contract;
import com.dorvivia.chuanglibao.mvp.presenter.Share2Presenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Share2View extends BaseView implements Share2Contract.View {

    private LayoutInflater mInflater;
    private View mView;
    private LinearLayout mLinear;
    private ImageView mImgBig;
    //支持的图片
    private ArrayList<Share2OutBean.Data> mList = new ArrayList<>();
    //最终使用的
    private ArrayList<ImageSelectBean> mListUse = new ArrayList<>();
    private int[] mBigImgs = new int[]{};
    private int[] mBigImgs2 = new int[]{};
    //要分享的图片id
    private int mSelPosition = 0;
    private Share2Presenter mPresenter;

    public Share2View(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView, because initData calls the presenter without a null
     * check.
     */
    public void setmPresenter(Share2Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_share"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLinear = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "linear"));
        mImgBig = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img_big"));
    }

    private void initData() {
        if (NetUtil.isConnectionNet(mContext)) {
            // The result arrives later through getShareImageSuccess; without a network, only a
            // toast appears and the row stays empty.
            mPresenter.getShareImage();
        } else {
            ToastUtils.showToast(mContext, "当前无网络连接");
        }
    }

    private void addLayout() {
        // Each call appends one view per item to mLinear; the click handler clears the row first
        // so items are not doubled.
        for (int i = 0; i < mListUse.size(); i++) {
            final ImageSelectBean bean = mListUse.get(i);
            final View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_img"), null);
            final ImageView img = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img"));
            // Images load from UrlConfig.FileUrl plus the stored path, with a bundled drawable
            // shown if loading fails.
            Picasso.with(mContext).load(UrlConfig.FileUrl + mListUse.get(i).getSmallUrl()).
                    error(MResource.getIdByName(mContext, "drawable", "icon_mode_1_1")).into(img);
            // Only the selected item loads its big picture into mImgBig and gets the red
            // background.
            if (bean.isSelect()) {
                Picasso.with(mContext).load(UrlConfig.FileUrl + mListUse.get(i).getBigUrl()).
                        error(MResource.getIdByName(mContext, "drawable", "icon_mode_1")).into(mImgBig);
                view.setBackgroundResource(MResource.getIdByName(mContext, "color", "red"));
            } else {
                view.setBackgroundResource(MResource.getIdByName(mContext, "color", "color_white"));
            }
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outer items get 20 dp on the row's outer edge and 10 dp inside, and middle items get
            // 10 dp on both sides. With a single item the i == 0 branch wins, giving 20 dp left
            // and 10 dp right.
            if (i == 0) {
                params1.setMargins(CommonUtils.dip2px(mContext, 20), 0, CommonUtils.dip2px(mContext, 10),
                        0);
            } else if (i == mListUse.size() - 1) {
                params1.setMargins(CommonUtils.dip2px(mContext, 10), 0, CommonUtils.dip2px(mContext, 20), 0);
            } else {
                params1.setMargins(CommonUtils.dip2px(mContext, 10), 0, CommonUtils.dip2px(mContext, 10), 0);
            }
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly the tapped item ends up selected, and its index in mListUse becomes
                    // mSelPosition.
                    for (int j = 0; j < mListUse.size(); j++) {
                        if (finalI == j) {
                            mListUse.get(j).setSelect(true);
                            mSelPosition = j;
                        } else {
                            mListUse.get(j).setSelect(false);
                        }
                    }
                    // The row is rebuilt from scratch so the backgrounds and the big picture
                    // follow the new selection.
                    mLinear.removeAllViews();
                    addLayout();
                }
            });
            mLinear.addView(view, params1);
        }
    }

    public void rightClick() {
        //跳转分享
        Intent it = new Intent(mContext, WebViewActivity.class);
        it.putExtra("TopTitle", "分享");
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "share_url"))
                + "?AgentID=" + AppConfig.AgentID + "&RecommendNo=%s" + "&Type=1";
        String share_url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "resiger_url"))
                + "?AgentID=" + AppConfig.AgentID + "&RecommendNo=%s" + "&Type=1";
        // Stays empty when no user, merchant or merchant number is known, so RecommendNo is sent
        // without a value.
        String merchantNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
            merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        // Index 0 is sent as image id 4, and this value is written back to the field, so later
        // calls also send 4 until another thumbnail is tapped; picking the third thumbnail sends
        // imgId=2.
        if (mSelPosition == 0) {
            mSelPosition = 4;
        }
        // The first format fills RecommendNo. The "&imgId=%s" placeholder is appended afterwards
        // and filled by a second format, so with merchant number M1 and index 4 the url ends
        // "&RecommendNo=M1&Type=1&imgId=4".
        url = String.format(url, merchantNo);
        url = url + "&imgId=%s";
        share_url = String.format(share_url, merchantNo);
        it.putExtra("url", String.format(url, String.valueOf(mSelPosition)));
        it.putExtra("share_url", share_url);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-注册";
        it.putExtra("share_title", title);
        it.putExtra("share_content", "新一代智能还款工具，免费注册，一键添加卡片，即可实现智能还款，赶快注册下载吧");
        it.putExtra("save_type", 1);
        it.putExtra("share_type", 1);
        mContext.startActivity(it);
    }

    @Override
    public void getShareImageSuccess(Share2OutBean share2OutBean) {
        // A null response or an empty list leaves mList and the row unchanged.
        if (share2OutBean != null) {
            ArrayList<Share2OutBean.Data> list = share2OutBean.getData();
            if (list != null && list.size() > 0) {
                mList.clear();
                mList.addAll(list);
                getImage();
            }
        }
    }

    //将后台返回的数据加入到使用的图片中去
    public void getImage() {
        for (int i = 0; i < mList.size(); i++) {
            ImageSelectBean bean = new ImageSelectBean();
            Share2OutBean.Data data = mList.get(i);
            if (data != null) {
                // Entries missing either URL are skipped, so mListUse can be shorter than mList.
                if (!TextUtils.isEmpty(data.getBigPic()) && !TextUtils.isEmpty(data.getSmallPic())) {
                    bean.setBigUrl(data.getBigPic());
                    bean.setSmallUrl(data.getSmallPic());
                    // The mark goes to index 0 of mList, so if that entry is skipped no item
                    // starts selected. For example, [both URLs, no small URL, both URLs] gives two
                    // items, with the first selected.
                    if (i == 0) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                    mListUse.add(bean);
                }
            }
        }
        addLayout();
    }
}
