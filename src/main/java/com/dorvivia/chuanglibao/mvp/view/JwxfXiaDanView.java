/*
 * Runs an order screen: it loads the merchant's default delivery address, lets the user pick
 * another one, then gets a location fix and places the order. obtainRootView inflates the layout,
 * wires the views and clicks, reads the "type" extra, asks the presenter for addresses and
 * prepares the location client. getAddressSuccess and onActivityResult fill the address block and
 * mID, and kuaiJieReturn opens the payment page. A confirm tap checks location permission and
 * starts the client; the first usable fix stores the coordinates and calls xiaDan. setmPresenter
 * must be called before obtainRootView, because initData already uses mPresenter.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dorvivia.chuanglibao.activity.JwxfAdressChooseActivity;
import com.dorvivia.chuanglibao.activity.JwxfPayWayActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.JwxfAdressOutBean;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.JwxfXiaDanContract;
import com.dorvivia.chuanglibao.mvp.presenter.JwxfXiaDanPresenter;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.util.List;

@SuppressLint("SetTextI18n")
public class JwxfXiaDanView extends BaseView implements JwxfXiaDanContract.View,
        View.OnClickListener {

    private LayoutInflater mInflater;

    private JwxfXiaDanPresenter mPresenter;

    private View mView;

    private LinearLayout mLine1;
    // 布局
    private PercentRelativeLayout mRelay, mTopRelay;
    // 名称-电话-地址
    private TextView mNameTxt, mPhoneTxt, mAdressTxt;
    // 消费金额
    private TextView mXfjeTxt;
    // 确认按钮
    private Button mSureBtn;

    private JwxfAdressOutBean.Data mBean;

    private String mType;

    /**
     * The view never checks mPresenter for null before calling it.
     */
    public void setmPresenter(JwxfXiaDanPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 设置结果处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code mRequestCode together with result code 2 applies a returned address.
        // Any other pair, for example request 1 with result 0, falls to the else branch and
        // reloads the address list instead.
        if (requestCode == mRequestCode && resultCode == 2) {
            if (data != null) {
                JwxfAdressOutBean.Data bean =
                        (JwxfAdressOutBean.Data) data.getSerializableExtra(
                                "data");
                if (bean != null) {
                    refresh(bean);
                } else {
                    // Clearing mID makes xiaDan refuse to order until a new address is chosen. The
                    // address already on screen is left unchanged.
                    mID = "";
                }
            }
        } else {
            // The reload happens only when the logged-in user info carries a non-empty merchant
            // number.
            if (WholeConfig.mUserInfo != null
                    && WholeConfig.mUserInfo.getMerchant() != null
                    && !TextUtils.isEmpty(
                            WholeConfig.mUserInfo.getMerchant()
                                    .getMerchantNo())) {
                mPresenter.getAddress(WholeConfig.mUserInfo
                        .getMerchant().getMerchantNo());
            }
        }
    }

    /**
     * 适配新地址数据
     *
     * @param bean 数据
     */
    private void refresh(JwxfAdressOutBean.Data bean) {
        // Unlike getAddressSuccess, this also stores the name, phone and address parts in fields.
        // The name and phone labels are overwritten only when the new value is non-empty, so an
        // empty value leaves the previous text showing.
        if (bean != null) {
            mLine1.setVisibility(View.INVISIBLE);

            mRelay.setVisibility(View.VISIBLE);
            // 名称
            mName = bean.getName();
            if (!TextUtils.isEmpty(mName)) {
                mNameTxt.setText("收货人：" + mName);
            }
            // 手机号
            mPhone = bean.getPhoneNumber();
            if (!TextUtils.isEmpty(mPhone)) {
                mPhoneTxt.setText(mPhone);
            }

            mID = bean.getID();

            mProvince = bean.getProviceName();
            mCity = bean.getCityName();
            mArea = bean.getAreaName();
            mDetail = bean.getDetailAdress();
            // 收货地址
            String finaAdress = "";
            // The parts are joined without separators, and joining stops at the first empty part.
            // For example, province "P", city "" and area "A" give "P", so the area is dropped.
            if (!TextUtils.isEmpty(mProvince)) {
                finaAdress = mProvince;
                if (!TextUtils.isEmpty(mCity)) {
                    finaAdress = finaAdress + mCity;
                    if (!TextUtils.isEmpty(mArea)) {
                        finaAdress = finaAdress + mArea;
                        if (!TextUtils.isEmpty(mDetail)) {
                            finaAdress = finaAdress + mDetail;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(finaAdress)) {
                mAdressTxt.setText("收货地址：" + finaAdress);
            }
        }
    }

    /**
     * This value is sent as the first KuaiJieOnBean value; "" + 200.0 yields "200.0".
     */
    private double mPayMoney = 200.0;
    /**
     * Set in initData from the user's merchant and sent with the order. It stays "" when no
     * merchant number is available.
     */
    String merchantNo = "";

    public JwxfXiaDanView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(
                mContext, "layout", "activity_jwxf_dingdan"), null);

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
        mSureBtn = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "sure_btn"));
        mNameTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "name"));
        mPhoneTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "phone"));
        mAdressTxt = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "adress"));
        mRelay = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "top_relay"));
        mTopRelay = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "top_layout"));
        mLine1 = ViewHelper.findView(
                mView, MResource.getIdByName(mContext, "id", "line1"));

        ViewHelper.setOnClickListener(
                mView, MResource.getIdByName(mContext, "id", "sure_btn"), this);
        ViewHelper.setOnClickListener(
                mView, MResource.getIdByName(mContext, "id", "top_layout"), this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing extra leaves mType null, which xiaDan treats as neither "0" nor "1". This cast
        // also requires mContext to be an Activity.
        mType = ((Activity) mContext).getIntent().getStringExtra("type");

        if (!TextUtils.isEmpty(mType)
                && "1".equals(mType)) {
            mXfjeTxt.setVisibility(View.GONE);
            mSureBtn.setText("确认消费");
        }

        if (WholeConfig.mUserInfo != null
                && WholeConfig.mUserInfo.getMerchant() != null
                && !TextUtils.isEmpty(
                        WholeConfig.mUserInfo.getMerchant()
                                .getMerchantNo())) {
            merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            mPresenter.getAddress(merchantNo);
        }

        // 初始化
        mLocationClient = new LocationClient(
                MyApplication.getInstance().getApplicationContext());
        // 初始化定位
        initLocation();
        // 注册定位监听器
        mLocationClient.registerLocationListener(myListener);
    }

    // 位置搜索功能
    public LocationClient mLocationClient = null;

    public MyLocationListener myListener = new MyLocationListener();

    /**
     * These stay 0.0 until a fix arrives. xiaDan is called only right after they are assigned.
     */
    private double mLatitude = 0.0, mLongitude = 0.0;

    // 收货地址相关
    private String mName = "", mPhone = "";

    private String mProvince = "", mCity = "", mArea = "", mDetail = "";

    /**
     * Id of the selected address. An empty value is what makes xiaDan show the choose-address
     * toast instead of ordering.
     */
    private String mID = "";

    private int mRequestCode = 1;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only GPS, network and offline fix types count as success. Any other type stops the
            // client and shows a failure toast without ordering.
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeGpsLocation
                    && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                mLocationClient.stop();
                ToastUtils.showToast(mContext, "定位失败,请检查网络是否正常");
                return;
            }
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();

            // The client is stopped before xiaDan runs, so the 1000 ms scan set in initLocation
            // delivers no further fixes that would call xiaDan again.
            mLocationClient.stop();

            xiaDan();
        }
    }

    /**
     * 定位设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);

        // Coordinates come back in the bd09ll latitude/longitude system and are sent to the order
        // unchanged.
        option.setCoorType("bd09ll");

        int span = 1000;
        option.setScanSpan(span);

        option.setOpenGps(true);

        option.setLocationNotify(true);

        mLocationClient.setLocOption(option);
    }

    @Override
    public void getAddressSuccess(JwxfAdressOutBean bean) {
        // A null bean or a null data list leaves both the view and mID untouched.
        if (bean != null) {
            if (bean.getData() != null) {
                List<JwxfAdressOutBean.Data> addressOutBean = bean.getData();
                if (addressOutBean != null
                        && addressOutBean.size() > 0) {

                    // mBean is reset first, so a default from an earlier load does not survive.
                    // The first entry whose isDefault is "1" wins, and any later default is
                    // ignored.
                    mBean = null;
                    for (JwxfAdressOutBean.Data address : addressOutBean) {
                        if ("1".equals(address.getIsDefault())) {
                            mBean = address;
                            break;
                        }
                    }

                    if (mBean != null) {
                        mID = mBean.getID();

                        mLine1.setVisibility(View.INVISIBLE);

                        mRelay.setVisibility(View.VISIBLE);
                        // 名称
                        if (!TextUtils.isEmpty(mBean.getName())) {
                            mNameTxt.setText("收货人：" + mBean.getName());
                        }
                        // 收货人电话
                        if (!TextUtils.isEmpty(mBean.getPhoneNumber())) {
                            mPhoneTxt.setText(mBean.getPhoneNumber());
                        }
                        // 收货地址
                        String finaAdress = "";
                        if (!TextUtils.isEmpty(mBean.getProviceName())) {
                            finaAdress = mBean.getProviceName();
                            if (!TextUtils.isEmpty(mBean.getCityName())) {
                                finaAdress = finaAdress + mBean.getCityName();
                                if (!TextUtils.isEmpty(mBean.getAreaName())) {
                                    finaAdress = finaAdress + mBean.getAreaName();
                                    if (!TextUtils.isEmpty(mBean.getDetailAdress())) {
                                        finaAdress = finaAdress + mBean.getDetailAdress();
                                    }
                                }
                            }
                        }

                        // Unlike refresh, the label is set even when finaAdress is empty, which
                        // shows just the prefix.
                        mAdressTxt.setText("收货地址：" + finaAdress);
                    } else {
                        // When addresses exist but none is the default, the block is hidden and
                        // mID is cleared. The name, phone and address texts keep their old values;
                        // only the empty-list branch below clears them.
                        mLine1.setVisibility(View.VISIBLE);
                        mRelay.setVisibility(View.INVISIBLE);

                        mID = "";
                    }

                } else {
                    mID = "";

                    mLine1.setVisibility(View.VISIBLE);

                    mRelay.setVisibility(View.INVISIBLE);

                    mNameTxt.setText("");
                    mPhoneTxt.setText("");
                    mAdressTxt.setText("");
                }
            }
        }
    }

    @Override
    public void kuaiJieReturn(String outTradeNo, String pay_url) {
        showToast("下单成功");

        Intent intent = new Intent(mContext, WebViewActivity.class);

        String TopTitle = mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "app_name")) + "-快捷支付";

        intent.putExtra("TopTitle", TopTitle);


        String url = "";
        if (!TextUtils.isEmpty(pay_url)) {
            url = pay_url;
        }

        intent.putExtra("url", url);

        intent.putExtra("save_type", 0);

        intent.putExtra("share_type", 0);

        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == MResource.getIdByName(mContext, "id", "sure_btn")) {
            // Permission is requested only when both fine and coarse location are denied; if
            // either one is granted, location starts at once. The request branch does not start
            // location itself.
            if (ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,},10000);
            } else {
                // 开启定位
                mLocationClient.start();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "top_layout")) {
            // The chooser is started with mRequestCode so the chosen address comes back through
            // onActivityResult.
            Intent mIntent = new Intent(mContext, JwxfAdressChooseActivity.class);
            ((Activity) mContext).startActivityForResult(mIntent, mRequestCode);
        }
    }

    /**
     * 下单
     */
    private void xiaDan() {
        // Type "0" submits through kJWay with the amount, the merchant number, the coordinates as
        // strings and mID. Type "1" opens JwxfPayWayActivity without extras. Any other type,
        // including null, does nothing.
        if (!TextUtils.isEmpty(mID)) {
            if ("0".equals(mType)) {
                // 定位并调用支付
                mPresenter.kJWay(
                        new KuaiJieOnBean("" + mPayMoney,
                                merchantNo, 1,
                                "K0",
                                1,
                                4, "",
                                123,
                                "" + mLatitude, "" + mLongitude,
                                mID));
            } else
            if ("1".equals(mType)) {
                mContext.startActivity(new Intent(mContext, JwxfPayWayActivity.class));
            }
        } else {
            ToastUtils.showToast(mContext, "请选择收货地址");
        }
    }
}
