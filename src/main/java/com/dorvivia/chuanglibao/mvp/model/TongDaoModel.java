/*
 * Sends this screen's payment requests. getTongDao runs a channel lookup through the shared OkHttp
 * helper. kJWay, weiXinWay and zfbWay each post an order form to the URL stored under "0925" in
 * WholeConfig.mUrlMap. The lookup signs a header map with an MD5 of the transaction code plus a
 * timestamp and sends Gson JSON. Each order method instead reads the merchant record and pay data
 * from WholeConfig, AES-encrypts the pay data into "ciphertext", and enqueues the call on
 * NetUtil's client. Results are posted back to the main thread through MainHandler before the code
 * touches the loading dialog, toasts or the caller's HttpCallback.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.TongDaoOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinXiaDanOnBean;
import com.dorvivia.chuanglibao.bean.ZfbOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.TongDaoContract;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.MainHandler;
import com.dorvivia.chuanglibao.utils.MyLoadingDialog;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OkHttp;
import com.dorvivia.chuanglibao.utils.ToastUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TongDaoModel implements TongDaoContract.Model {
    /**
     * Only getTongDao uses this Gson instance, to turn a TongDaoOnBean into the JSON payload.
     */
    Gson mGson = new Gson();

    /**
     * android.util.ArrayMap exists only from API 19 (KITKAT), so any method that builds the header
     * map with it carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void getTongDao(String payType, int payClass, HttpCallback callback) {

        // One timestamp feeds both the signature and the TrasnTimeSpan header, so the two always
        // agree; reading the clock twice could make them differ.
        long date = EncryptionHelper.getDate();

        // The signature input is the transaction code followed by the timestamp digits, e.g. a
        // timestamp of 12345 gives "106012345", and its MD5 becomes TransKey.
        String source = "1060" + date;

        String key = EncryptionHelper.md5(source);

        Map<String, String> headMap = new ArrayMap<>();

        // Header keys, including the spelling TrasnTimeSpan, match those built by every other
        // model in this package, so keep them identical.
        headMap.put("TransType", "1060");
        headMap.put("TransKey", key);
        headMap.put("TrasnTimeSpan", date + "");

        // The agent ID always comes from AppConfig, not from the caller.
        TongDaoOnBean onBean = new TongDaoOnBean(payType, payClass, AppConfig.AgentID);

        String json = mGson.toJson(onBean);
        // Headers, JSON and callback all go to the shared OkHttp helper, and this lookup's
        // response handling happens there.
        OkHttp.get(headMap, json, callback);
    }

    /**
     * Submits an order as a form POST, choosing the form fields by the bean's level, and hands the
     * response text to callback.onSuccess on the main thread.
     */
    @Override
    public void kJWay(KuaiJieOnBean kuaiJieOnBean, final HttpCallback callback) {

        // The NetUtil client is used directly because this method builds a form body and handles
        // the response itself instead of going through OkHttp.get.
        final OkHttpClient client = NetUtil.getClient();


        // Both values stay empty strings when no user info or merchant is loaded, so the form
        // still carries merchantID and idCardNo with empty values.
        String id = "";
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            // Appending "" always gives a non-empty string, so this check passes whenever a
            // merchant exists.
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getID() + ""))
                id = merchant.getID() + "";

            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo())) {
                idCardNo = merchant.getIDCardNo() + "";
            }
        }

        // userdata stays empty if encryption throws, and the check below turns that into the
        // order-failed toast.
        String userdata = "";
        try {
            String mPayNeed = "";
            // A null or empty pay string is encrypted as "" instead of passing null to aesEncrypt.
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mPayNeed = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mPayNeed, EncryptionHelper.key);
        } catch (Exception e) {

            e.printStackTrace();
            // On this path the dialog is closed here, then the empty check below shows the toast
            // and closes it again.
            MyLoadingDialog.closeDialog();
            // 下单失败
        }

        // Stops before any request is built: the user sees "下单失败" and the loading dialog is
        // dismissed.
        if (TextUtils.isEmpty(userdata)) {
            // 加密失败(一般不会执行这里)
            ToastUtils.showToast(MyApplication.getInstance(), "下单失败");
            MyLoadingDialog.closeDialog();
        } else {

            RequestBody body ;
            // Level 0 sends the channel form, and any other level replaces channel with Level and
            // RechargeMerNo.
            if(kuaiJieOnBean.getLevel()==0){
                String dealChannel ;
                // Channel 0 is sent as an empty value instead of "0", e.g. 0 gives "" while 3
                // gives "3".
                if(kuaiJieOnBean.getChannel()==0){
                    dealChannel = "";
                }else{
                    dealChannel = kuaiJieOnBean.getChannel()+"";
                }
                  // OkHttp's FormBody.Builder.add throws on a null name or value, so each bean
                  // getter used here must return a non-null string.
                  body = new FormBody.Builder()
                        .add("mchtNo", kuaiJieOnBean.getMchtNo())
                        .add("money", kuaiJieOnBean.getMoney())
                        .add("type", kuaiJieOnBean.getType())
                        .add("business", kuaiJieOnBean.getBusiness() + "")
                        .add("mode", kuaiJieOnBean.getMode() + "")
                        .add("payType", kuaiJieOnBean.getPayType() + "")
                        .add("channel", dealChannel)
                        .add("agentID", AppConfig.AgentID + "")
                        .add("latitude", kuaiJieOnBean.getLatitude())
                        .add("longitude", kuaiJieOnBean.getLongitude())
                        .add("adressID", kuaiJieOnBean.getAdressID())
                        .add("merchantID", id)
                        .add("idCardNo", idCardNo)
                        .add("ciphertext", userdata)
                        .build();
            }else{
                // Non-zero levels send Level and RechargeMerNo and leave out the channel field.
                body = new FormBody.Builder()
                        .add("mchtNo", kuaiJieOnBean.getMchtNo())
                        .add("money", kuaiJieOnBean.getMoney())
                        .add("type", kuaiJieOnBean.getType())
                        .add("business", kuaiJieOnBean.getBusiness() + "")
                        .add("mode", kuaiJieOnBean.getMode() + "")
                        .add("payType", kuaiJieOnBean.getPayType() + "")
                        .add("Level", kuaiJieOnBean.getLevel() + "")
                        .add("RechargeMerNo", kuaiJieOnBean.getRechargeMerNo())
                        .add("agentID", AppConfig.AgentID + "")
                        .add("latitude", kuaiJieOnBean.getLatitude())
                        .add("longitude", kuaiJieOnBean.getLongitude())
                        .add("adressID", kuaiJieOnBean.getAdressID())
                        .add("merchantID", id)
                        .add("idCardNo", idCardNo)
                        .add("ciphertext", userdata)
                        .build();
            }


            // The endpoint is looked up on every call, and all three order methods use the same
            // "0925" key.
            String url = "";

            if (WholeConfig.mUrlMap != null) {
                url = WholeConfig.mUrlMap.get("0925");

            }
            // A missing map or key ends here with a "try again later" toast, and nothing is sent.
            if(TextUtils.isEmpty(url)){
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(MyApplication.getInstance(),"出现错误，请稍后重试");
            }else{

                final Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();


                // enqueue runs the call on OkHttp worker threads, so both callbacks below run off
                // the main thread and must post UI work through MainHandler.
                client.newCall(request).enqueue(new Callback() {
                    //异步
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The message is copied into a final local so the posted Runnable can read
                        // it after this callback returns.
                        final String mMessage = e.getMessage();

                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mMessage)) {

                                    // Only messages containing "Failed to connect" get the
                                    // network-check toast. Any other non-empty message goes to
                                    // callback.onFailure. An empty or null message only closes the
                                    // dialog, and callback is not notified.
                                    if (mMessage.contains("Failed to connect")) {
                                        // 连接服务器失败
                                        MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(MyApplication.getInstance(), "连接超时，请检查网络是否正常");
                                    } else {
                                        callback.onFailure(mMessage);
                                    }
                                } else {
                                    MyLoadingDialog.closeDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read here on the worker thread because string() does
                            // blocking I/O and closes the body; only the finished text is posted
                            // to the main thread.
                            final String string = response.body().string();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(string);
                                }
                            });
                        } else {
                            // Closing the unread response releases its connection. HTTP error
                            // codes reach the user only as a toast and are never passed to
                            // callback.
                            response.close();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(MyApplication.getInstance(), "下单失败");
                                }
                            });                }
                    }
                });
            }


        }
    }

    /**
     * Follows the same order flow as kJWay with a single form shape. There is no level branch, no
     * merchantID or adressID, and idCardNo is taken straight from the merchant.
     */
    @Override
    public void weiXinWay(WeiXinXiaDanOnBean weiXinXiaDanOnBean, final HttpCallback callback) {
        final OkHttpClient client = NetUtil.getClient();


        // idCardNo stays empty when no merchant is loaded; otherwise it is copied as returned.
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {

            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))


                idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        }

        String userdata = "";
        try {
            String mPayNeed = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mPayNeed = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mPayNeed, EncryptionHelper.key);
        } catch (Exception e) {

            // Unlike kJWay, the catch leaves the dialog open, and the empty check right after
            // closes it.
            e.printStackTrace();
            // 下单失败
        }

        if (TextUtils.isEmpty(userdata)) {
            // 加密失败(一般不会执行这里)
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "下单失败");
            MyLoadingDialog.closeDialog();
        } else {


            String selectChannel ;
            // Same channel rule as kJWay: 0 is sent as an empty value, any other number as its
            // digits.
            if(weiXinXiaDanOnBean.getChannel()==0){
                selectChannel = "";
            }else{
                selectChannel =weiXinXiaDanOnBean.getChannel()+"";
            }
            // OkHttp's FormBody.Builder.add throws on null, so each getter here must return a
            // non-null string.
            RequestBody body = new FormBody.Builder()
                    .add("mchtNo", weiXinXiaDanOnBean.getMchtNo())
                    .add("money", weiXinXiaDanOnBean.getMoney())
                    .add("type", weiXinXiaDanOnBean.getType())
                    .add("business", weiXinXiaDanOnBean.getBusiness() + "")
                    .add("mode", weiXinXiaDanOnBean.getMode() + "")
                    .add("payType", weiXinXiaDanOnBean.getPayType() + "")
                    .add("channel", selectChannel)
                    .add("agentID", AppConfig.AgentID + "")
                    .add("latitude", weiXinXiaDanOnBean.getLatitude())
                    .add("longitude", weiXinXiaDanOnBean.getLongitude())

                    .add("idCardNo",idCardNo)
                    .add("ciphertext", userdata)
                    .build();

            String url = "";

            if(WholeConfig.mUrlMap!=null){
                url = WholeConfig.mUrlMap.get("0925");

            }
            // Without a URL under "0925" no request is made; the dialog closes and a retry toast
            // is shown.
            if(TextUtils.isEmpty(url)){
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(),"出现错误，请稍后重试");
            }else{
                final Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();


                // Callback handling matches kJWay: the callbacks run on worker threads, and all UI
                // work and calls to callback are posted to the main thread.
                client.newCall(request).enqueue(new Callback() {
                    //异步
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final String mMessage = e.getMessage();

                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mMessage)) {

                                    // A "Failed to connect" message gets the network toast, other
                                    // messages go to callback.onFailure, and an empty message only
                                    // closes the dialog.
                                    if (mMessage.contains("Failed to connect")) {
                                        // 连接服务器失败
                                        MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                    } else {
                                        callback.onFailure(mMessage);
                                    }
                                } else {
                                    MyLoadingDialog.closeDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body is read off the main thread, and only the resulting string
                            // crosses to it.
                            final String string = response.body().string();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(string);
                                }
                            });
                        } else {
                            // Closing the response frees the connection; the caller's callback is
                            // not invoked for HTTP errors.
                            response.close();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "下单失败");
                                }
                            });
                        }
                    }
                });
            }

        }
    }

    /**
     * Identical to weiXinWay except that the fields come from ZfbOnBean. The two forms carry the
     * same keys in the same order, so keep them in step when editing either.
     */
    @Override
    public void zfbWay(ZfbOnBean zfbOnBean, final HttpCallback callback) {
        final OkHttpClient client = NetUtil.getClient();


        // idCardNo stays empty without a loaded merchant record.
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {

            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))


                idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        }

        String userdata = "";
        try {
            String mPayNeed = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mPayNeed = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mPayNeed, EncryptionHelper.key);
        } catch (Exception e) {

            // As in weiXinWay, the catch leaves the dialog open, and the empty check below
            // dismisses it with the order-failed toast.
            e.printStackTrace();
            // 下单失败
        }

        if (TextUtils.isEmpty(userdata)) {
            // 加密失败(一般不会执行这里)
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "下单失败");
            MyLoadingDialog.closeDialog();
        } else {


            String selectChannel ;
            // Channel 0 becomes an empty form value; other channels are sent as their decimal
            // text.
            if(zfbOnBean.getChannel()==0){
                selectChannel ="";
            }else{
                selectChannel =zfbOnBean.getChannel()+"";
            }
            RequestBody body = new FormBody.Builder()
                    .add("mchtNo", zfbOnBean.getMchtNo())
                    .add("money", zfbOnBean.getMoney())
                    .add("type", zfbOnBean.getType())
                    .add("business", zfbOnBean.getBusiness() + "")
                    .add("mode", zfbOnBean.getMode() + "")
                    .add("payType", zfbOnBean.getPayType() + "")
                    .add("channel", selectChannel)
                    .add("agentID", AppConfig.AgentID + "")
                    .add("latitude", zfbOnBean.getLatitude())
                    .add("longitude", zfbOnBean.getLongitude())

                    .add("idCardNo", idCardNo)
                    .add("ciphertext", userdata)
                    .build();

            String url = "";

            if(WholeConfig.mUrlMap!=null){
                url = WholeConfig.mUrlMap.get("0925");

            }
            // A missing URL map or "0925" entry stops the order before any network call.
            if(TextUtils.isEmpty(url)){
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(),"出现错误，请稍后重试");
            }else{

                final Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();


                // Runs asynchronously, and each result is posted back to the main thread before it
                // reaches the UI or callback.
                client.newCall(request).enqueue(new Callback() {
                    //异步
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final String mMessage = e.getMessage();

                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mMessage)) {

                                    if (mMessage.contains("Failed to connect")) {
                                        // 连接服务器失败
                                        MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                    } else {
                                        callback.onFailure(mMessage);
                                    }
                                } else {
                                    MyLoadingDialog.closeDialog();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // string() reads and closes the body on the worker thread before the
                            // text is handed over.
                            final String string = response.body().string();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(string);
                                }
                            });
                        } else {
                            // Closing the response frees the connection, and only a toast reports
                            // the failed HTTP status.
                            response.close();
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    MyLoadingDialog.closeDialog();
                                    ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "下单失败");
                                }
                            });
                        }
                    }
                });

            }


        }
    }
}
