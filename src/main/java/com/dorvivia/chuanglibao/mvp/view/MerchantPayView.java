/*
 * Shows an order screen with the amount and type passed in the hosting Activity's Intent. A tap on
 * either payment panel posts an order to a server and, on success, opens PayCodeActivity with the
 * returned pay URL. onClick calls wxPay or zfbPay with fixed parameters. Each builds a form with
 * the merchant number, ID card number and AES-encrypted WholeConfig.mPayNeed, sends it
 * asynchronously with OkHttp, and posts the reply through handler to getWXInfo or getZFBInfo. Both
 * paths use the same URL from WholeConfig.mUrlMap and differ in the type code and the title
 * resource passed on.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.PayCodeActivity;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantPayView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private PercentRelativeLayout pl_wx, pl_zfb;
    private TextView type, money;
    /**
     * Created on the constructing thread, so the OkHttp callbacks, which run on a worker thread,
     * post through it to reach that thread's Looper before touching views.
     */
    private Handler handler = new Handler();
    /**
     * mMoney stays empty unless the Intent carries a money extra; merchantNo stays null without a
     * logged-in merchant, which later stops ordering.
     */
    private String mMoney = "", merchantNo;
    private boolean iscarhand;
    private PercentRelativeLayout image_return;
    private String mTypeName;

    public MerchantPayView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {

        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_merchant_service"), null);

        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Every extra is read from the hosting Activity's Intent, so mContext must be an Activity
        // or this cast throws ClassCastException; isinfromcarhand defaults to false.
        iscarhand = ((Activity) mContext).getIntent().getBooleanExtra("isinfromcarhand", false);
        String mType = ((Activity) mContext).getIntent().getStringExtra("type");
        String mMoneyIn = ((Activity) mContext).getIntent().getStringExtra("money");
        mTypeName = ((Activity) mContext).getIntent().getStringExtra("TypeName");

        pl_wx = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pl_wx"));
        pl_zfb = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pl_zfb"));
        type = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "type"));
        money = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "money"));
        if (!TextUtils.isEmpty(mType)) {
            type.setText(mType);
        }
        if (!TextUtils.isEmpty(mMoneyIn)) {
            // The amount is shown with a currency prefix and suffix, while mMoney keeps the raw
            // string that is sent to the server and passed to PayCodeActivity.
            money.setText("￥" + mMoneyIn + "元");
            mMoney = mMoneyIn;
        }
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
        }
        pl_wx.setOnClickListener(this);
        pl_zfb.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * Handles the order reply on the handler's thread. Null or empty text, a parse error, or a
     * missing code, pay_url or msg key all end in the failure toast. Code 00 opens PayCodeActivity
     * with the pay URL, a title, the app name and mMoney. Any other code shows the server's msg,
     * or a default text when msg is empty.
     */
    public void getWXInfo(String WXinfo) {
        try {
            if (WXinfo == null || WXinfo.equals("")) {
                showToast("下单失败！");
                return;
            }

            JSONObject object = new JSONObject(WXinfo);
            if (object.getString("code").equals("00")) {
                showToast("下单成功");
                if (iscarhand) {
                    mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url"))
                            .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")))
                            .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).putExtra("money", mMoney));
                } else {
                    mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url"))
                            .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")))
                            .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).putExtra("money", mMoney));
                }

            } else {
                String msg = object.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("下单失败！");
        }
    }

    /**
     * A non-empty TypeName is parsed as an int and overrides Level, so a non-numeric TypeName
     * throws NumberFormatException. A null or empty TypeName is sent as an empty field and Level
     * is kept.
     */
    private void wxPay(String mchtNo, String money, String type, int business, int mode, int payType, int Level, String RechargeMerNo, String TypeName) {
        if (TextUtils.isEmpty(TypeName)) {
            TypeName = "";
        } else {
            Level = Integer.parseInt(TypeName);
        }
        OkHttpClient client = NetUtil.getClient();
        String idCardNo = "";
        // idCardNo stays empty unless the logged-in merchant has one.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))

        {
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        }
        String userdata = "";
        try {
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                mStr = WholeConfig.mPayNeed;
            }
            // A missing mPayNeed is encrypted as an empty string; if encryption throws, userdata
            // stays empty and the order stops below.
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(userdata)) {
            showToast("下单失败");
            return;
        }
        // RechargeMerNo carries merchantNo, which is null with no logged-in merchant; this check
        // stops before the form is built.
        if (RechargeMerNo == null) {
            showToast("下单失败");
            return;
        }
        // mchtNo holds the fixed number from onClick while RechargeMerNo holds the user's own
        // merchant number; numeric arguments are sent as decimal strings.
        final RequestBody body = new FormBody.Builder().add("mchtNo", mchtNo)
                .add("money", money).add("type", type)
                .add("business", business + "").add("mode", mode + "")
                .add("payType", payType + "").add("Level", Level + "").add("RechargeMerNo", RechargeMerNo)
                .add("agentID", AppConfig.AgentID + "").add("TypeName", TypeName).add("idCardNo", idCardNo)
                .add("ciphertext", userdata).build();
        String url = "";
        if (WholeConfig.mUrlMap != null) {
            // The order URL is the map entry under key 0925; a missing map or entry shows an error
            // toast and sends nothing.
            url = WholeConfig.mUrlMap.get("0925");
        }
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            return;
        }
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so they post to
        // handler before showing toasts or starting activities.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failure whose message is null or empty shows no toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx status or a failed read gives null, which shows the failure toast.
                final String result = NetUtil.bodyOf(response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getWXInfo(result);
                    }
                });
            }
        });
    }

    /**
     * Sends the same request as wxPay, with TypeName taken as the second argument; the reply goes
     * to getZFBInfo.
     */
    private void zfbPay(String mchtNo, String TypeName, int Level, String money, String type, int business, int mode, int payType, String RechargeMerNo) {
        if (TextUtils.isEmpty(TypeName)) {
            TypeName = "";
        } else {
            Level = Integer.parseInt(TypeName);
        }
        OkHttpClient client = NetUtil.getClient();
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))

        {
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        }
        String userdata = "";
        try {
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                mStr = WholeConfig.mPayNeed;
            }
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(userdata)) {
            showToast("下单失败");
            return;
        }
        if (RechargeMerNo == null) {
            showToast("下单失败");
            return;
        }

        final RequestBody body = new FormBody.Builder().add("mchtNo", mchtNo)
                .add("money", money).add("type", type)
                .add("business", business + "").add("mode", mode + "")
                .add("payType", payType + "").add("Level", Level + "").add("RechargeMerNo", RechargeMerNo)
                .add("agentID", AppConfig.AgentID + "").add("TypeName", TypeName).add("idCardNo", idCardNo)
                .add("ciphertext", userdata).build();
        String url = "";
        if (WholeConfig.mUrlMap != null) {
            url = WholeConfig.mUrlMap.get("0925");
        }
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            return;
        }
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = NetUtil.bodyOf(response);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getZFBInfo(result);
                    }
                });
            }
        });
    }

    /**
     * Handles the reply the same way as getWXInfo, except that the title extra comes from the
     * home_zfb string resource.
     */
    public void getZFBInfo(String ZFBInfo) {
        try {
            if (ZFBInfo == null || ZFBInfo.equals("")) {
                showToast("下单失败！");
                return;
            }
            JSONObject object = new JSONObject(ZFBInfo);
            if (object.getString("code").equals("00")) {
                showToast("下单成功");
                if (iscarhand) {
                    mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url"))
                            .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")))
                            .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).putExtra("money", mMoney));
                } else {
                    mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url"))
                            .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")))
                            .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).putExtra("money", mMoney));
                }
            } else {
                String msg = object.getString("msg");
                if (TextUtils.isEmpty(msg)) {
                    msg = "下单失败！";
                }
                showToast(msg);
            }
        } catch (JSONException e) {
            showToast("下单失败！");
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Resource ids are looked up by name on each click, so each comparison matches the id the
        // panel was found with in initView.
        int mMyId = view.getId();
        if (mMyId == MResource.getIdByName(mContext, "id", "pl_wx")) {
            // The pl_wx panel orders with type Z0 and the pl_zfb panel with A0; both pass business
            // 4, mode 1, payType 1 and Level 1, and a non-empty mTypeName overrides that Level.
            wxPay("QMC0000000008", mMoney, "Z0", 4, 1, 1, 1, merchantNo, mTypeName);
        } else if (mMyId == MResource.getIdByName(mContext, "id", "pl_zfb")) {
            // zfbPay takes TypeName before Level, so its arguments run in a different order than
            // wxPay's.
            zfbPay("QMC0000000008", mTypeName, 1, mMoney, "A0", 4, 1, 1, merchantNo);
        }
    }
}
