/*
 * Shows the merchant's credit score in a circle widget and opens the share-score, credit-record
 * and rules screens. obtainRootView inflates the layout, binds the views and click listeners, and
 * then asks the presenter for credit info if the global user info has a merchant number. The
 * presenter answers through getXinYongInfoSuccess, which fills the circle and keeps the item so
 * later clicks can pass its score on. Before that answer arrives, or after a null answer, the
 * clicks pass a score of 0.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.ShaiFenActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.activity.XinYongRecordActivity;
import com.dorvivia.chuanglibao.bean.RainOnBean;
import com.dorvivia.chuanglibao.bean.RainOneOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.XinYongContract;
import com.dorvivia.chuanglibao.mvp.presenter.XinYongPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.RainCreditCircle;

public class XinYongView extends BaseView implements XinYongContract.View, View.OnClickListener {
    public XinYongView(Context context) {
        super(context);
    }

    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private View mView;
    /**
     * Must be set through setPresenter before obtainRootView, because initData calls it.
     */
    private XinYongPresenter mPresenter;
    private RainCreditCircle mCircle;//圆形
    private TextView mCircleValue;//圆形值
    private RainOneOutBean.NewYuDianItem mBean;

    public void setPresenter(XinYongPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_xinyong"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mCircle = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "view_crdit_circle"));
        mCircleValue = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "text_credit_value"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_shaishaifen"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "img_creditjilu"), this);
    }

    /**
     * When the user info, the merchant or the merchant number is missing, no request is sent and
     * the circle keeps its layout defaults.
     */
    private void initData() {
        if(WholeConfig.mUserInfo == null || WholeConfig.mUserInfo.getMerchant() == null){
            return;
        }
        UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
        if(!TextUtils.isEmpty(merchant.getMerchantNo())){
            RainOnBean bean = new RainOnBean(merchant.getMerchantNo());
            mPresenter.getXinYongInfo(bean);
        }
    }

    @Override
    public void getXinYongInfoSuccess(RainOneOutBean.NewYuDianItem bean) {
        // The item is stored even when it is null, so a null answer resets the score that clicks
        // pass to 0.
        this.mBean = bean;
        if(bean != null){
            mCircle.setCreditValue(bean.getCreditSource());
            String time = "";
            if(!TextUtils.isEmpty(bean.getComputerTime())){
                // Keeps at most the first 10 characters. A 19-character value yields its first 10,
                // a value of 10 characters or fewer is kept whole, and a null or empty value
                // becomes "".
                if(bean.getComputerTime().length() >10){
                    time = bean.getComputerTime().substring(0,10);
                }else{
                    time = bean.getComputerTime();
                }
            }
            mCircle.setElavateTime(time);
            String level = "";
            if(!TextUtils.isEmpty(bean.getCreditEvaluation())){
                level = bean.getCreditEvaluation();
            }
            // A null or empty evaluation is passed as "" rather than null.
            mCircle.setmLevel(level);
            mCircleValue.setText(""+bean.getCreditMoney());
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == MResource.getIdByName(mContext, "id", "img_shaishaifen")){//晒一晒
            int yudianfen = 0;
            if(mBean != null){
                yudianfen = mBean.getCreditSource();
            }
            // Passes the score to the share screen as the int extra "fenshu".
            mContext.startActivity(new Intent(mContext, ShaiFenActivity.class).putExtra("fenshu",yudianfen));
        }else if(view.getId() == MResource.getIdByName(mContext, "id", "img_creditjilu")){//征信记录
            int yudianfen = 0;
            if(mBean != null){
                yudianfen = mBean.getCreditSource();
            }
            // XinYongRecordView's initData reads this "yudianfen" extra to colour the record
            // screen's marker and set its position.
            mContext.startActivity(new Intent(mContext, XinYongRecordActivity.class).putExtra("yudianfen",yudianfen));
        }
    }

    /**
     * Opens the web screen on the credit rules URL and uses the same rule string for both title
     * extras.
     */
    public void rightClick() {
        //规则
        mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xinyong_rule")))
                .putExtra("TopTitle", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "xinyong_rule")))
                .putExtra("url", UrlConfig.xinyong_rule));
    }
}
