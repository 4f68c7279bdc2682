/*
 * Loads the merchant's addresses and places an order. getAddress signs a code-1099 request and
 * sends the serialized JwxfAdressOnBean through OkHttp.get. kJWay builds a form post from the
 * KuaiJieOnBean, the merchant in WholeConfig.mUserInfo and an AES-encrypted WholeConfig.mPayNeed,
 * then posts it to the URL kept in WholeConfig.mUrlMap under "0925". Most failure paths in kJWay
 * close MyLoadingDialog and show a toast themselves. A success response or a non-connection
 * network error is handed to the callback instead.
 */
package com.dorvivia.chuanglibao.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.bean.JwxfAdressOnBean;
import com.dorvivia.chuanglibao.bean.KuaiJieOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.contract.JwxfXiaDanContract;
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

public class JwxfXiaDanModel implements JwxfXiaDanContract.Model{
    /**
     * Gson instance used by getAddress to turn its bean into the JSON request value.
     */
    Gson mGson = new Gson();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void getAddress(String merchantNo,HttpCallback callback) {
        // TransKey is the MD5 of "1099" followed by the getDate value, and that same value is sent
        // as TrasnTimeSpan, so both headers derive from one reading.
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1099" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1099");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");
        JwxfAdressOnBean  bean = new JwxfAdressOnBean(merchantNo);
        String  value = mGson.toJson(bean);
        OkHttp.get(map,value,callback);
    }

    /**
     * Reads shared state at call time. The merchant ID and ID card number fall back to empty
     * strings when no user or merchant is loaded.
     */
    @Override
    public void kJWay(KuaiJieOnBean jyBean, HttpCallback callback) {
        OkHttpClient client = NetUtil.getClient();
        RequestBody body;
        String merchantID = "";
        String idCardNo = "";
        if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getID() + "")) {
                merchantID = WholeConfig.mUserInfo.getMerchant().getID()+"";
            }
            if (!TextUtils.isEmpty(merchant.getIDCardNo())) {
               idCardNo = merchant.getIDCardNo()+"";
            }
        }
        // If aesEncrypt throws, userdata stays empty. The dialog is closed here, and the empty
        // check below then shows the order-failure toast and skips the request.
        String userdata = "";
        try {
            String mStr = "";
            // An empty or null mPayNeed is encrypted as an empty string rather than passed on as
            // null.
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
               mStr = WholeConfig.mPayNeed;
            }
            userdata =   EncryptionHelper.aesEncrypt(mStr,EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            MyLoadingDialog.closeDialog();
        }
         // An empty ciphertext stops the order before any form is built, so no request is sent
         // without it.
         if (TextUtils.isEmpty(userdata)) {
            ToastUtils.showToast(MyApplication.getInstance(),"下单失败");
            MyLoadingDialog.closeDialog();
        }else {
             // Level 0 sends the channel field. Any other level drops channel and sends Level and
             // RechargeMerNo instead; all remaining fields are the same in both forms.
             if (jyBean.getLevel() == 0) {
                 int channel = jyBean.getChannel();
                 String channelText = "";
                 // A channel of 0 is sent as an empty string rather than "0"; a channel of 5 is
                 // sent as "5".
                 if (channel!=0) {
                     channelText = channel+"";
                 }
                 body = new FormBody.Builder()
                         .add("mchtNo", jyBean.getMchtNo())
                         .add("money", jyBean.getMoney())
                         .add("type", jyBean.getType())
                         .add("business", jyBean.getBusiness()+"")
                         .add("mode", jyBean.getMode()+"")
                         .add("payType", jyBean.getPayType()+"")
                         .add("channel",channelText)
                         .add("agentID", AppConfig.AgentID+"")
                         .add("latitude", jyBean.getLatitude())
                         .add("longitude", jyBean.getLongitude())
                         .add("adressID", jyBean.getAdressID())
                         .add("merchantID", merchantID)
                         .add("idCardNo", idCardNo)
                         .add("ciphertext", userdata)
                         .build();
             }else {
                  body = new FormBody.Builder()
                         .add("mchtNo", jyBean.getMchtNo())
                         .add("money", jyBean.getMoney())
                         .add("type", jyBean.getType())
                         .add("business", jyBean.getBusiness()+"")
                         .add("mode", jyBean.getMode()+"")
                         .add("payType", jyBean.getPayType()+"")
                         .add("Level", jyBean.getLevel()+"")
                         .add("RechargeMerNo",jyBean.getRechargeMerNo())
                         .add("agentID", AppConfig.AgentID+"")
                         .add("latitude", jyBean.getLatitude())
                         .add("longitude", jyBean.getLongitude())
                         .add("adressID", jyBean.getAdressID())
                         .add("merchantID", merchantID)
                         .add("idCardNo", idCardNo)
                         .add("ciphertext", userdata)
                         .build();
             }
             // A null map, a missing "0925" key or an empty entry all leave url empty. That path
             // closes the dialog and shows a retry toast without sending anything.
             String url = "";
            if (WholeConfig.mUrlMap!=null) {
                  url = WholeConfig.mUrlMap.get("0925");
            }
              if (TextUtils.isEmpty(url)) {
                  MyLoadingDialog.closeDialog();
                ToastUtils.showToast(MyApplication.getInstance(),"出现错误，请稍后重试");

            }else {
                  Request request = new Request.Builder().url(url).post(body).build();
                  // enqueue returns at once and OkHttp runs these methods on its own thread, so
                  // each dialog, toast and callback step is posted through MainHandler.
                  client.newCall(request).enqueue(new Callback() {
                      @Override
                      public void onFailure(Call call, IOException e) {
                           // Copied into a final local so the posted Runnable can read it.
                           final String mMessage = e.getMessage();
                           MainHandler.getInstance().post(new Runnable() {
                               @Override
                               public void run() {
                                    if (!TextUtils.isEmpty(mMessage)) {
                                         // Connection failures are reported only by a toast,
                                         // without calling callback.onFailure. Other messages go
                                         // to the callback. A null or empty message just closes
                                         // the dialog and no callback runs.
                                         if (mMessage.contains("Failed to connect")) {
                                             MyLoadingDialog.closeDialog();
                                             ToastUtils.showToast(MyApplication.getInstance(),"连接超时，请检查网络是否正常");
                                       }else {
                                             callback.onFailure(mMessage);
                                       }
                                    }else {
                                          MyLoadingDialog.closeDialog();
                                    }
                               }
                           });
                      }

                      @Override
                      public void onResponse(Call call, Response response) throws IOException {
                          if (response.isSuccessful()) {
                               // The body is read here on the network thread, because string()
                               // does I/O and can consume the body only once. The text is then
                               // handed to onSuccess.
                               final String string = response.body().string();
                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                            callback.onSuccess(string);
                                    }
                                });
                          }else {
                              // A non-2xx response is closed to release it and ends with an
                              // order-failure toast; the callback is not told.
                              response.close();
                              MainHandler.getInstance().post(new Runnable() {
                                  @Override
                                  public void run() {
                                          MyLoadingDialog.closeDialog();
                                        ToastUtils.showToast(MyApplication.getInstance(),"下单失败");
                                  }
                              });
                          }
                      }
                  });
            }

         }

    }

}
