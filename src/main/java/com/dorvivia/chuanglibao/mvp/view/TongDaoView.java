/*
 * Lists payment channels for the pay type and amount passed in the intent, and places a
 * quick-payment order through the channel the user picks. initData loads the list through
 * TongDaoPresenter.getTongDao, and a pull-down reloads it. getTongDaoSuccess refills the shared
 * mListUse behind the adapter. Tapping a row checks the channel's amount limits and enabled flag,
 * then starts LocationClient, or asks for location permission if both location permissions are
 * missing. MyLocationListener stops the client on its first callback and calls requestTongDao,
 * which builds a KuaiJieOnBean for "K0" and calls kJWay. The presenter answers in kuaiJieReturn,
 * which opens KuaiJieActivity for routing type "27" and WebViewActivity with the pay URL
 * otherwise.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.TongDaoAdapter;
import com.dorvivia.chuanglibao.activity.KuaiJieActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.TongDaoContract;
import com.dorvivia.chuanglibao.mvp.presenter.TongDaoPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TongDaoView extends BaseView implements TongDaoContract.View,View.OnClickListener {

    private View mView;
    private TongDaoPresenter mPresenter;
    private PullToRefreshListView mListView;
    private TongDaoAdapter mAdapter;
    private ArrayList<TongDaoOutBean.DataBean> mListUse;
    private TextView mTypeTxt;
    private TextView mMoneyTxt;
    private String mPayType, mMerchantNo, mRoutingType;

    /**
     * The row last tapped, set before its checks run. requestTongDao and kuaiJieReturn read it and
     * mRoutingType later, so a tap made while waiting for a location fix changes the channel used
     * for the order.
     */
    private TongDaoOutBean.DataBean dataBeanss;
    /**
     * The single-transaction limits of the last tapped channel. They are compared against mMoney
     * on each tap.
     */
    private double maxselectmoney, minselectmoney;
    /**
     * The amount from the intent. It is 0 when the "money" extra is missing.
     */
    private double mMoney;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set when the view is built and refreshed on each pull-down, then passed to
     * CommonUtils.initListView.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Created in initData. It is started only from a row tap and is stopped by the listener on its
     * first callback.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    private LayoutInflater mInflater;

    public TongDaoView(Context context) {
        super(context);
        mInflater=LayoutInflater.from(context);
        // The same list instance is handed to the adapter and is refilled in place by
        // getTongDaoSuccess.
        mListUse=new ArrayList<>();
    }

    public void setPresenter(TongDaoPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // setPresenter must have been called before this, because initData calls
        // mPresenter.getTongDao straight away.
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_tongdao"),null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper
                .findView(mView, MResource.getIdByName(mContext, "id", "listView"));

        mTypeTxt = ViewHelper
                .findView(mView, MResource.getIdByName(mContext, "id", "type"));

        mMoneyTxt = ViewHelper
                .findView(mView, MResource.getIdByName(mContext, "id", "money"));
    }

    private void initData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }

        // The "type" extra is required, because equals is called on it without a null check.
        mPayType = ((Activity) mContext).getIntent().getStringExtra("type");
        mMoney = ((Activity) mContext).getIntent().getDoubleExtra("money", 0);

        // Only "K0" sets the label. Other pay types keep the text from the layout.
        if (mPayType.equals("K0")) {
            mTypeTxt.setText("快捷支付");
        }
        mMoneyTxt.setText("￥" + String.format("%.2f", mMoney));

        // This is the same call that the pull-down refresh makes below.
        mPresenter.getTongDao(mPayType, 0, mListView);

        CommonUtils.initListView(mListView, mLastUpdateTime);
        // 设置下拉刷新
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A pull-down refreshes the time label before reloading. The pull-up callback is empty,
        // and the mode only allows pulling from the start.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getTongDao(mPayType, 0, mListView);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // 设置点击监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Click positions are one higher than the index in mListUse, so the first channel
                // arrives as i = 1.
                dataBeanss = mListUse.get(i - 1);


                maxselectmoney = dataBeanss.getMerchantPass().getSingleMaxMoney();
                minselectmoney = dataBeanss.getMerchantPass().getSingleMinMoney();

                // With mMoney 5 and a minimum of 10.5, the toast reads "最低交易金额为10元", because the
                // int cast truncates the limit.
                if (mMoney < minselectmoney) {
                    showToast("最低交易金额为" + (int) minselectmoney + "元");

                } else if (mMoney > maxselectmoney) {
                    showToast("单笔交易金额为" + (int) maxselectmoney + "元内");
                } else {

                    mRoutingType = dataBeanss.getMerchantPass().getRoutingType();
                    // mPayType keeps the intent's pay type. requestTongDao and later
                    // pull-to-refresh loads use this value, and an order is placed only
                    // if it is "K0".

                    //通道是否可用，1为可用
                    if (dataBeanss.getEnable() != 1) {
                        showToast("此通道暂时关闭");

                    } else {
                        // The permission request fires only when fine and coarse location are both
                        // denied. If either one is granted, locating starts.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
                        } else {


                            // The scan span is 1000 ms, but the listener stops the client on its
                            // first callback, so each start yields one order attempt.
                            mLocationClient.start();
                        }
                    }
                }

            }
        });

        // Built on the application context rather than mContext.
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());     //声明LocationClient类

        initLocation();

        // Registered once here. It is unregistered only when a callback arrives while the Activity
        // is finishing.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数

    }



    @Override
    public void getTongDaoSuccess(TongDaoOutBean bean) {
        // The bean must be non-null. Only its data list is checked.
        ArrayList<TongDaoOutBean.DataBean> data = bean.getData();
        if (data!=null&&data.size()>0){
            mListUse.clear();
            mListUse.addAll(data);

            // An adapter is created and attached once, and later results go through setData on
            // that same adapter.
            if (!Is.isNoEmptyAll(mAdapter)){
                mAdapter = new TongDaoAdapter(mListUse, mContext, mListView);
                mListView.setAdapter(mAdapter);
            }else {
                mAdapter.setData(mListUse);
            }
        }else {
            // An empty or null result clears the rows. If no adapter exists yet, nothing is
            // attached.
            mListUse.clear();
            if (mAdapter != null) {
                mAdapter.setData(mListUse);
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void kuaiJieReturn(String outTradeNo, String pay_url) {
        showToast("下单成功");

        // mRoutingType comes from the last tapped channel and must be non-null here. For "27", the
        // amount is passed as a string such as "100.0" together with the order number.
        if (mRoutingType.equals("27")) {
            Intent orderIntent = new Intent(mContext, KuaiJieActivity.class);
            orderIntent.putExtra("merchantNo", mMerchantNo);
            orderIntent.putExtra("money", "" + mMoney);
            orderIntent.putExtra("NO", outTradeNo);
            mContext.startActivity(orderIntent);
        } else {
            Intent payIntent = new Intent(mContext, WebViewActivity.class);
            // The title becomes the app name followed by "-快捷支付".
            String appName = mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name"));

            String TopTitle = appName + "-快捷支付";
            payIntent.putExtra("TopTitle", TopTitle);

            String targetUrl = "";

            // An empty pay_url is passed on as an empty URL.
            if (!TextUtils.isEmpty(pay_url)) {
                targetUrl = pay_url;
            }

            payIntent.putExtra("url", targetUrl);
            payIntent.putExtra("save_type", 0);
            payIntent.putExtra("share_type", 0);
            mContext.startActivity(payIntent);
        }
    }

    @Override
    public void weiXinWayReturn(String pay_url) {

    }

    @Override
    public void zfbWayReturn(String pay_url) {

    }

    @SuppressLint("WrongConstant")
    private void requestTongDao(double latitude,
                                double longitude) {
        // -1 is sent when the channel has no payClass.
        int payClass = -1;

        //判断支付方式 进行对应下单
        if (mPayType.equals("K0")) {
            if (dataBeanss != null
                    && dataBeanss.getMerchantPass() != null
                    && !TextUtils.isEmpty(dataBeanss.getMerchantPass().getPayClass())) {
                // payClass must be numeric or Integer.valueOf throws. The same holds for
                // mRoutingType in the bean below.
                payClass = Integer.valueOf(dataBeanss.getMerchantPass().getPayClass());
            }
            // Only "K0" places an order, so other pay types do nothing after the location fix. The
            // coordinates are sent as decimal strings built with "" + double.
            mPresenter.kJWay(new KuaiJieOnBean(""+mMoney,
                    mMerchantNo,
                    payClass,
                    mPayType,
                    3,
                    4,
                    "",
                    Integer.valueOf(mRoutingType),
                    "" + latitude,
                    "" + longitude
            ));
        }


    }

    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.
                Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        // These options must be set before start(), which is called only from a row tap.
        mLocationClient.setLocOption(option);
    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The coordinates come from whichever callback arrives first. They stay 0.0 until
            // then.
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();

            mLocationClient.stop();

            // If the screen is closing, the listener is removed and no order is placed. Otherwise
            // it stays registered for the next start.
            if (((Activity) mContext).isFinishing()) {
                mLocationClient.unRegisterLocationListener(myListener);
                return;
            }

            requestTongDao(mLatitude, mLongitude);
        }

    }
}
