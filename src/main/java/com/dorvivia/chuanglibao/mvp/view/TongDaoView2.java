/*
 * Shows the payment channels available for the amount and pay type passed in the launching
 * Activity's intent, and turns a tap on one channel into an order request. obtainRootView inflates
 * the layout and calls initData, which loads the list through the presenter and wires pull-down
 * refresh and item clicks. A valid click records the chosen channel and starts the Baidu location
 * client. MyLocationListener takes the first fix, stops the client and calls requestTongDao, which
 * builds a request bean from mPayType. The presenter then answers through kuaiJieReturn,
 * weiXinWayReturn or zfbWayReturn, each of which opens a follow-up screen.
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorvivia.chuanglibao.Adapter.TongDao2Adapter;
import com.dorvivia.chuanglibao.activity.KuaiJieActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.PayCodeActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinXiaDanOnBean;
import com.dorvivia.chuanglibao.bean.ZfbOnBean;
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

public class TongDaoView2 extends BaseView implements TongDaoContract.View {
    private TongDaoPresenter mPresenter;
    private View mView;
    /**
     * Channel picked by the last click that passed the amount check; requestTongDao reads its pay
     * class from here.
     */
    private TongDaoOutBean.DataBean mDataBeanss;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set when the view is built and passed to CommonUtils.initListView; only a pull-down refresh
     * updates it.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    private PullToRefreshListView mListView;
    private LayoutInflater mInflater;
    private String mMerchantNo;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same instance.
     */
    private ArrayList<TongDaoOutBean.DataBean> mListUse = new ArrayList<>();
    private TongDao2Adapter mAdapter;
    /**
     * Read from the intent extra "money"; defaults to 0 when the extra is absent.
     */
    private double mMoney;
    /**
     * Starts as the intent extra "type" and is used to query channels. A click that passes the
     * amount checks replaces it with the channel's own pay type, so later refreshes and the result
     * callbacks use the replaced value.
     */
    private String mPayType;
    private double mMaxSelectMoney;
    private double mMinSelectMoney;
    /**
     * Created at the end of initData; the click listener only calls it after that, when a row is
     * tapped.
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Both coordinates stay 0 until the first location fix arrives.
     */
    private double mLatitude = 0;
    private double mLongitude = 0;
    /**
     * Routing type of the selected channel; "27" sends the quick-pay result to KuaiJieActivity,
     * and requestTongDao parses it as an int.
     */
    private String mRoutingType;
    /**
     * Stays empty when the merchant has no name; it is shown as "name" on the pay-code screen.
     */
    private String mUserName = "";

    public TongDaoView2(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView, because initData calls mPresenter.getTongDao straight
     * away.
     */
    public void setPresenter(TongDaoPresenter loginPresenter) {
        this.mPresenter = loginPresenter;
    }

    @Override
    public View obtainRootView() {
        // Layout and view ids are looked up by name through MResource, not through R constants;
        // the layout is inflated without a parent.
        mView = mInflater.inflate(
                MResource.getIdByName(mContext, "layout", "activity_tongdao2"),
                null);
        // initView must run first, because initData configures mListView.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listView"));
    }

    private void initData() {
        // Merchant data comes from the global WholeConfig.mUserInfo; when it is missing,
        // mMerchantNo stays null and every request bean carries null.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            mMerchantNo = merchant.getMerchantNo();
            if (!TextUtils.isEmpty(merchant.getName())) {
                mUserName = merchant.getName();
            }
        }
        // The cast requires mContext to be an Activity.
        mPayType = ((Activity) mContext).getIntent().getStringExtra("type");
        mMoney = ((Activity) mContext).getIntent().getDoubleExtra("money", 0);
        CommonUtils.initListView(mListView, mLastUpdateTime);
        mPresenter.getTongDao(mPayType, 0, mListView);
        // Only pull-down is enabled, so the empty onPullUpToRefresh never runs.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label timestamp is renewed before the list is reset and reloaded.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView, mLastUpdateTime);
                mPresenter.getTongDao(mPayType, 0, mListView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Positions are offset by one here, so the row at position 1 maps to mListUse
                // index 0.
                mDataBeanss = mListUse.get(position - 1);
                mMaxSelectMoney = mDataBeanss.getMerchantPass().getSingleMaxMoney();
                mMinSelectMoney = mDataBeanss.getMerchantPass().getSingleMinMoney();
                // Bounds are the selected channel's single-transaction limits. For example, with
                // min 10, max 5000 and money 5, the first toast shows 10. The (int) cast
                // truncates, so a min of 9.99 is shown as 9.
                if (mMoney < mMinSelectMoney) {
                    showToast("最低交易金额为" + (int) mMinSelectMoney+"元");
                } else if (mMoney > mMaxSelectMoney) {
                    showToast("单笔交易金额为" + (int) mMaxSelectMoney + "元内");
                } else {
                    // Both values are stored before the enable check, so tapping a disabled
                    // channel still overwrites mPayType.
                    mRoutingType = mDataBeanss.getMerchantPass().getRoutingType();
                    mPayType = mDataBeanss.getMerchantPass().getPayType();
                    // A channel counts as open only when getEnable() is exactly 1.
                    if (mDataBeanss.getEnable() != 1) {
                        showToast("此通道暂时关闭");
                    } else {
                        // Permissions are requested (request code 10000) only when neither fine
                        // nor coarse location is granted. This listener does not start locating in
                        // that branch.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission
                                .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
                        } else {
                            // The fix arrives in MyLocationListener, which goes on to place the
                            // order.
                            mLocationClient.start();
                        }
                    }
                }
            }
        });
        // Built with the application context rather than mContext; the listener is registered once
        // here and serves every later click.
        mLocationClient = new LocationClient(MyApplication.getInstance().getApplicationContext());
        initLocation();
        mLocationClient.registerLocationListener(myListener);
    }

    @Override
    public void getTongDaoSuccess(TongDaoOutBean outBean) {
        // A null or empty result clears the list; the adapter is updated only if it already
        // exists.
        ArrayList<TongDaoOutBean.DataBean> data = outBean.getData();
        if (data != null && data.size() > 0) {
            mListUse.clear();
            mListUse.addAll(data);
            // The adapter is created on the first non-empty result; after that, each result is
            // pushed into it with setData.
            if (!Is.isNoEmptyAll(mAdapter)) {
                mAdapter = new TongDao2Adapter(mListUse, mContext);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mListUse);
            }
        } else {
            mListUse.clear();
            if (mAdapter != null) {
                mAdapter.setData(mListUse);
            }
        }
    }

    @Override
    public void kuaiJieReturn(String outTradeNo, String pay_url) {
        showToast("下单成功");
        // Routing "27" goes to KuaiJieActivity with money as a string (100.0 becomes "100.0") and
        // the trade number. Every other routing opens the web view, titled with the app name plus
        // "-快捷支付".
        if ("27".equals(mRoutingType)) {
            Intent intent = new Intent(mContext, KuaiJieActivity.class);
            intent.putExtra("merchantNo", mMerchantNo);
            intent.putExtra("money", mMoney + "");
            intent.putExtra("NO", outTradeNo);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            final String TopTitle = mContext.getResources().getString(
                    MResource.getIdByName(mContext, "string", "app_name")) + "-快捷支付";
            intent.putExtra("TopTitle", TopTitle);
            String Addr;
            // A null or empty pay_url is passed on as "".
            if (TextUtils.isEmpty(pay_url)) {
                Addr = "";
            } else {
                Addr = pay_url;
            }
            intent.putExtra("url", Addr);
            intent.putExtra("save_type", 0);
            intent.putExtra("share_type", 0);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void weiXinWayReturn(String pay_url) {
        // Money is formatted to two decimals, so 12.5 becomes "12.50"; String.format uses the
        // default locale.
        mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                .putExtra("url", pay_url)
                .putExtra("title", mContext.getResources().getString(
                        MResource.getIdByName(mContext, "string", "home_wx")))
                .putExtra("name", mUserName)
                .putExtra("money", "" + String.format("%.2f", mMoney)));
    }

    @Override
    public void zfbWayReturn(String pay_url) {
        // mPayType here holds the selected channel's pay type. A0, Q0, J0 and Y0 are compared as
        // literals, and the rest against string resources. A type that matches no branch opens
        // nothing.
        if (mPayType.equals("A0")) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_zfb")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals("Q0")) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_QQ")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals("J0")) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_JD")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals("Y0")) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_YL")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_mt")))) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_Mt")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_ysf")))) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_Ysf")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_dzdp")))) {
            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                    .putExtra("url", pay_url)
                    .putExtra("title", mContext.getResources().getString(
                            MResource.getIdByName(mContext, "string", "home_Dzdp")))
                    .putExtra("name", mUserName)
                    .putExtra("money", "" + String.format("%.2f", mMoney)));
        }
    }

    /**
     * Each location fix leads to at most one order request, because the client is stopped inside
     * the callback.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            // Without this stop, the 1000 ms scan span set in initLocation would keep delivering
            // fixes and placing repeated orders.
            mLocationClient.stop();
            // When the Activity is closing, the listener is unregistered and no order is sent.
            if (((Activity) mContext).isFinishing()) {
                mLocationClient.unRegisterLocationListener(myListener);
                return;
            }
            requestTongDao(mLatitude, mLongitude);
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on; coordinates are returned in Baidu's bd09ll system.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度范围
        option.setCoorType("bd09ll");
        int span = 1000;
        // With a 1000 ms span, the client locates repeatedly until stop() is called.
        option.setScanSpan(span);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        mLocationClient.setLocOption(option);
    }

    @SuppressLint("WrongConstant")
    private void requestTongDao(double lat, double longt) {
        // The routing type defaults to 0 when empty; a non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        int routingType = 0;
        if (!TextUtils.isEmpty(mRoutingType)) {
            routingType = Integer.valueOf(mRoutingType);
        }
        // The pay class defaults to -1 when no channel is selected or its pay class is empty.
        int payClass = -1;
        if (mDataBeanss != null && mDataBeanss.getMerchantPass() != null && !TextUtils.isEmpty(mDataBeanss.getMerchantPass().getPayClass())) {
            payClass = Integer.valueOf(mDataBeanss.getMerchantPass().getPayClass());
        }
        // The quick-pay branch passes 3 where the other branches pass 1, and it sends the order
        // without the coordinate check.
        if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_kj_K0")))) {
            mPresenter.kJWay(new KuaiJieOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 3, 4, "", routingType, lat + "", longt + ""));
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_wx_Z0")))) {
            // Double.MIN_VALUE is the smallest positive double, not the most negative, so this
            // only rejects a coordinate exactly equal to it. A fix of 0,0 passes the check.
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                WeiXinXiaDanOnBean weiXinXiaDanOnBean = new WeiXinXiaDanOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.weiXinWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_zfb_AO")))) {
            // Alipay and every branch below build a ZfbOnBean and call zfbWay; only the WeChat
            // branch uses WeiXinXiaDanOnBean.
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals("J0")) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals("Q0")) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals("Y0")) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_mt")))) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_ysf")))) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        } else if (mPayType.equals(mContext.getResources().getString(
                MResource.getIdByName(mContext, "string", "home_dzdp")))) {
            if (lat != Double.MIN_VALUE && longt != Double.MIN_VALUE) {
                ZfbOnBean weiXinXiaDanOnBean = new ZfbOnBean(mMoney + "", mMerchantNo, payClass, mPayType, 1, 4, "", routingType, lat + "", longt + "");
                mPresenter.zfbWay(weiXinXiaDanOnBean);
            } else {
                showToast("定位失败,请检查网络是否正常");
            }
        }
    }
}
