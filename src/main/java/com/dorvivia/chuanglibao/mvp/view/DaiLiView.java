/*
 * Shows the signed-in merchant's next agent level and lets them pay for the upgrade. On inflation
 * it reads the current level and merchant number from WholeConfig.mUserInfo and asks the presenter
 * for the level list. The presenter answers through getDaiLiInfoSuccess, which picks one target
 * item into mItemBean and an index into mShowIndex. Later button clicks read both. The three pay
 * methods post the same form to the URL stored under "0925" in WholeConfig.mUrlMap. They differ
 * only in the channel code in the bean and in the title resource passed to PayCodeActivity.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.PayCodeActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.AgendIdOnBean;
import com.dorvivia.chuanglibao.bean.DaliOutBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.DaiLiContract;
import com.dorvivia.chuanglibao.mvp.presenter.DaiLiPresenter;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.MainHandler;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view half of the DaiLiContract pair. It must get its presenter through setPresenter before
 * obtainRootView runs, because initData calls the presenter at once. It also handles clicks for
 * the upgrade button itself.
 */
public class DaiLiView extends BaseView implements DaiLiContract.View, View.OnClickListener {
    private DaiLiPresenter mPresenter;
    private LayoutInflater mInflater;
    private View mView;
    private ImageView mLevelImg;
    private TextView mLevelTxt, mContent1, mContent2;
    private Button mBtn;
    private String[] mContentArray1, mContentArray2;
    /**
     * One drawable per display index, where position i holds the icon for mShowIndex i + 1.
     * Indices 5 and 6 both use icon_company. The array is built at construction time, so it reads
     * the mContext that BaseView holds once super(mContext) has returned.
     */
    private int[] mLevelIcon = {MResource.getIdByName(mContext, "drawable", "icon_putong"),
            MResource.getIdByName(mContext, "drawable", "icon_xian"),
            MResource.getIdByName(mContext, "drawable", "icon_city"),
            MResource.getIdByName(mContext, "drawable", "icon_province"),
            MResource.getIdByName(mContext, "drawable", "icon_company"),
            MResource.getIdByName(mContext, "drawable", "icon_company")};
    /**
     * The merchant's level as read in initData. It stays 0 when there is no user info or merchant,
     * and getDaiLiInfoSuccess then shows no level details.
     */
    private int mCurentLevel = 0;
    /**
     * The level number chosen for display in getDaiLiInfoSuccess, 0 until a matching item is
     * found. A value of 6 switches the button to direct ordering with the Z0 code and makes a
     * successful reply open the record dialog.
     */
    private int mShowIndex = 0;
    /**
     * Sent as the RechargeMerNo-side argument of every order bean. It stays "" if the merchant has
     * no number.
     */
    private String mMerchantNo = "";
    /**
     * The list item for the target level. The button handlers read its price from here, and it
     * stays null when no item matched.
     */
    private DaliOutBean.Item mItemBean;
    /**
     * Kept in a field only so the two listeners built in record() can reach the dialog they close.
     */
    private Dialog mDialog;

    /**
     * The inflater is created here because obtainRootView, record and upgradeClick all inflate
     * through it.
     */
    public DaiLiView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Must be called before obtainRootView, otherwise initData fails on a null presenter.
     */
    public void setPresenter(DaiLiPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        // The views are bound before initData runs because the presenter reply writes into them.
        // Inflating with a null parent means the root's layout parameters come from whoever
        // attaches mView.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_daili"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLevelImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "level_img"));
        mLevelTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "level_txt"));
        mContent1 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "content1"));
        mContent2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "content2"));
        mBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "update_btn"));
        // The same id is matched again in onClick, which is the only id that method handles.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "update_btn"), this);
    }

    private void initData() {
        // The two text arrays must be loaded before the presenter call below. getDaiLiInfoSuccess
        // indexes them by mShowIndex - 1 and guards only against their length, not against null.
        mContentArray1 = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "upgrade_1"));
        mContentArray2 = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "upgrade_2"));
        // Both the global user info and its merchant may be absent. In that case mCurentLevel
        // stays 0 and mMerchantNo stays "".
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            mCurentLevel = merchant.getLevelValue();
            if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                mMerchantNo = merchant.getMerchantNo();
            }
        }

        // The request uses the app-wide agent id, and the reply arrives at getDaiLiInfoSuccess.
        AgendIdOnBean bean = new AgendIdOnBean(AppConfig.AgentID);
        mPresenter.getDaiLiInfo(bean);
    }

    /**
     * Opens WebViewActivity on a page whose URL comes from a string resource. The same URL is
     * passed as both the page and the share link.
     */
    public void rightClick() {
        String urlTxt = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "chuanglimoshi"));
        String titleTxt = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "moshi_name"));
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("TopTitle", titleTxt);
        intent.putExtra("url", urlTxt);
        intent.putExtra("share_url", urlTxt);
        // The share title is the app name, a hyphen and the page title, for example "App-Title".
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-" + titleTxt;
        intent.putExtra("share_title", title);
        intent.putExtra("share_content", "入门级用户赚钱教程分析");
        intent.putExtra("save_type", 0);
        intent.putExtra("share_type", 1);
        mContext.startActivity(intent);
    }

    /**
     * Picks the target level and fills the screen. For levels up to 3 the target is always level
     * 4. Above 3 it is the next level, so 4 gives 5 and 5 gives 6. If no item carries that level,
     * mItemBean stays null, mShowIndex stays 0 and nothing is drawn. A null list is ignored and
     * leaves the screen unchanged.
     */
    @Override
    public void getDaiLiInfoSuccess(ArrayList<DaliOutBean.Item> mList) {
        if (mList == null) {
            return;
        }

        // The loop stops at the first matching item. If the list holds duplicate levels, the
        // earlier one wins.
        for (int i = 0; i < mList.size(); i++) {
            if (mCurentLevel > 3) {
                if (mList.get(i).getLevelValue() == mCurentLevel + 1) {
                    mItemBean = mList.get(i);
                    mShowIndex = mCurentLevel + 1;
                    break;
                }
            } else if (mList.get(i).getLevelValue() == 4) {
                mItemBean = mList.get(i);
                mShowIndex = 4;
                break;
            }
        }

        // Drawing needs a known current level between 1 and the icon count (6) and a chosen
        // target. When only the level name can be shown, the check further down still sets it.
        if (mCurentLevel > 0 && mCurentLevel <= mLevelIcon.length && mShowIndex > 0) {
            // mShowIndex is at least 1 here, so the index is never negative. The check keeps a
            // level above 6 from reading past the array.
            if (mShowIndex - 1 < mLevelIcon.length) {
                mLevelImg.setImageResource(mLevelIcon[mShowIndex - 1]);
            }

            // Indices 1 to 5 get priced upgrade text and an active "upgrade" button. Index 6 gets
            // an active consult button, and any higher index, such as 7 when the current level is
            // 6 and a level-7 item exists, gets a disabled one.
            if (mShowIndex < 6) {
                if (mShowIndex - 1 < mContentArray1.length) {
                    // Every letter "a" in the template becomes the level's standard amount.
                    // mItemBean is non-null here, since mShowIndex is set only together with it.
                    mContent1.setText(mContentArray1[mShowIndex - 1].replace("a", "" + mItemBean.getLevelStandard()));
                }

                if (mShowIndex - 1 < mContentArray2.length) {
                    // Each rate is scaled by 100000 and truncated to an int before it replaces its
                    // letter. For example, 0.0038 becomes 380 and 0.00385 becomes 385.
                    mContent2.setText(mContentArray2[mShowIndex - 1].replace("b",
                            "" + (int) (mItemBean.getRateZ0() * 100000)).replace("c", "" + (int) (mItemBean.getRateK0() * 100000)).replace("d", "" + (int) (mItemBean.getRateQ0() * 100000)));
                }
                mBtn.setText("我要升级");
                mBtn.setClickable(true);
                mBtn.setEnabled(true);
            } else if (mShowIndex == 6) {
                mBtn.setText("在线咨询客服");
                mBtn.setClickable(true);
                mBtn.setEnabled(true);
            } else {
                mBtn.setText("在线咨询客服");
                mBtn.setClickable(false);
                mBtn.setEnabled(false);
            }
        }

        // The name is set even when the block above was skipped, for example when the current
        // level is 0 but a level-4 item was found.
        if (mItemBean != null && !TextUtils.isEmpty(mItemBean.getName())) {
            mLevelTxt.setText(mItemBean.getName());
        }
    }

    /**
     * Places an upgrade order with the Z0-coded bean and shows the spinner until the reply is
     * handled. With mShowIndex 6, success opens the record dialog instead of the pay screen.
     * Otherwise a "00" code opens PayCodeActivity with the returned pay_url.
     */
    private void weiXinPay(WeiXinOnBean jyBean) {
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();
        String idCardNo = "";
        // The ID card number is optional and is sent as "" when the merchant has none.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        String userdata = "";
        try {
            // WholeConfig.mPayNeed is AES-encrypted with the helper's key. A null or empty value
            // is encrypted as "". If encryption throws, userdata stays "" and the check below ends
            // the order.
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mStr = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
        }
        if (TextUtils.isEmpty(userdata)) {
            showToast("下单失败");
            dismissLoadingView();
            return;
        }
        // The boxed and numeric getters are prefixed with "" so FormBody receives Strings. The
        // other getters are passed as they are.
        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", "" + jyBean.getBusiness())
                .add("mode", "" + jyBean.getMode())
                .add("payType", "" + jyBean.getPayType())
                .add("Level", "" + jyBean.getLevel())
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", "" + AppConfig.AgentID)
                .add("idCardNo", idCardNo)
                .add("ciphertext", userdata)
                .build();
        Log.d("zanZQ", "getMainWx: " + jyBean);
        // The endpoint comes from the server-supplied URL map under key "0925". An absent map or
        // key stops the order before any request is sent.
        String url = "";
        if (WholeConfig.mUrlMap != null)
            url = WholeConfig.mUrlMap.get("0925");
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            dismissLoadingView();
            return;
        }
        Request request = new Request.Builder().url(url).post(body).build();
        // OkHttp runs these callbacks on a background thread, so every spinner and toast update is
        // posted to the main thread through MainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The exception's message is shown when it has one. Otherwise a generic failure
                // toast appears.
                if (e != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            showToast(TextUtils.isEmpty(e.getMessage()) ? "下单失败！" : e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, on the network thread, before posting. Only the string
                // crosses to the main thread, and reading it also closes the response.
                if (response.isSuccessful()) {
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            // At index 6 the reply body is not parsed, so any 2xx response counts
                            // as success and the record dialog opens.
                            if (mShowIndex == 6) {
                                record();
                            } else {
                                if (string != null && !string.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(string);
                                        // The code "00" means the order was created. A missing
                                        // "code" or "pay_url" key throws JSONException, which the
                                        // catch below turns into a failure toast.
                                        if (object.getString("code").equals("00")) {
                                            showToast("下单成功");
                                            mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url")).
                                                    putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx"))).
                                                    putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).
                                                    putExtra("money", "" + mItemBean.getLevelStandard()));
                                        } else {
                                            // The server's message is shown when present, with a
                                            // generic failure text as a fallback.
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
                                } else {
                                    showToast("下单失败！");
                                }
                            }
                        }
                    });
                } else {
                    // A non-2xx body is never read, so the response is closed explicitly to free
                    // the connection.
                    response.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            showToast("下单失败！");
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a two-button notice saying the request has been registered. Both buttons only dismiss
     * it. The dialog is opened through DialogUtils, and the reference is stored before any button
     * can be tapped.
     */
    private void record() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_ios1"), null);
        TextView content = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "content"));
        TextView sure = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_dialog_cancel"));
        content.setText("已为你登记,短时间内客服会通知你，请保持联络。。");
        // The isShowing check makes a second tap, or a tap after the dialog was closed elsewhere,
        // do nothing.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
            }
        });
        mDialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
    }

    /**
     * Same order flow as weiXinPay, with the Alipay title on the pay screen. As in weiXinPay, a
     * non-2xx status here shows a failure toast.
     */
    private void zfbPay(WeiXinOnBean jyBean) {
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        String userdata = "";
        try {
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mStr = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
        }
        if (TextUtils.isEmpty(userdata)) {
            showToast("下单失败");
            dismissLoadingView();
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", "" + jyBean.getBusiness())
                .add("mode", "" + jyBean.getMode())
                .add("payType", "" + jyBean.getPayType())
                .add("Level", "" + jyBean.getLevel())
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", "" + AppConfig.AgentID)
                .add("idCardNo", idCardNo)
                .add("ciphertext", userdata)
                .build();
        String url = "";
        if (WholeConfig.mUrlMap != null)
            url = WholeConfig.mUrlMap.get("0925");
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            dismissLoadingView();
            return;
        }
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            showToast(TextUtils.isEmpty(e.getMessage()) ? "下单失败！" : e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Unlike weiXinPay, the body is read through NetUtil.bodyOf for every status. The
                // status is checked only afterwards, on the main thread.
                final String result = NetUtil.bodyOf(response);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        // Unlike weiXinPay, this path has no mShowIndex 6 branch. It is reached
                        // only from upgradeClick, which onClick uses only when mShowIndex is not
                        // 6.
                        if (response.isSuccessful()) {
                            String string = result;
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    JSONObject object = new JSONObject(string);
                                    if (object.getString("code").equals("00")) {
                                        showToast("下单成功！");
                                        // The pay screen gets the pay_url, the home_zfb title, the
                                        // app name and the level's standard amount as money.
                                        // mItemBean was checked non-null before ordering.
                                        mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url")).
                                                putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb"))).
                                                putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).
                                                putExtra("money", "" + mItemBean.getLevelStandard()));
                                    } else {
                                        String msg = object.getString("msg");
                                        if (msg == null || msg.equals("")) {
                                            msg = "下单失败！";
                                        }
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    showToast("下单失败！");
                                    e.printStackTrace();
                                }
                            } else {
                                showToast("下单失败！");
                            }
                        } else {
                            showToast("下单失败！");
                        }
                    }
                });
            }
        });
    }

    //下单生成二维码-扫码支付
    private void qqPay(WeiXinOnBean jyBean) {
        // The request is built the same way as in zfbPay. The channel code in the bean is Q0, and
        // the pay screen title comes from home_QQ.
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo()))
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        String userdata = "";
        try {
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed))
                mStr = WholeConfig.mPayNeed;
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
        }
        if (TextUtils.isEmpty(userdata)) {
            showToast("下单失败");
            dismissLoadingView();
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", "" + jyBean.getBusiness())
                .add("mode", "" + jyBean.getMode())
                .add("payType", "" + jyBean.getPayType())
                .add("Level", "" + jyBean.getLevel())//会员等级
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", "" + AppConfig.AgentID)
                .add("idCardNo", idCardNo)
                .add("ciphertext", userdata)
                .build();
        String url = "";
        if (WholeConfig.mUrlMap != null)
            url = WholeConfig.mUrlMap.get("0925");
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            dismissLoadingView();
            return;
        }
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (e != null) {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            showToast(TextUtils.isEmpty(e.getMessage()) ? "下单失败！" : e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the network thread whatever the status. The status is then
                // checked on the main thread after the spinner is dismissed.
                final String result = NetUtil.bodyOf(response);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        if (response.isSuccessful()) {
                            String string = result;
                            if (!TextUtils.isEmpty(string)) {
                                try {
                                    JSONObject object = new JSONObject(string);
                                    if (object.getString("code").equals("00")) {
                                        showToast("下单成功！");
                                        // On a "00" code the returned pay_url opens in
                                        // PayCodeActivity. Any other code shows the server's "msg"
                                        // or a generic failure text.
                                        mContext.startActivity(new Intent(mContext, PayCodeActivity.class).putExtra("url", object.getString("pay_url")).
                                                putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_QQ"))).
                                                putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"))).
                                                putExtra("money", "" + mItemBean.getLevelStandard()));
                                    } else {
                                        String msg = object.getString("msg");
                                        if (msg == null || msg.equals("")) {
                                            msg = "下单失败！";
                                        }
                                        showToast(msg);
                                    }
                                } catch (JSONException e) {
                                    showToast("下单失败！");
                                    e.printStackTrace();
                                }
                            } else {
                                showToast("下单失败！");
                            }
                        } else {
                            showToast("下单失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens a chooser with three channel rows. Each row closes the chooser, builds an order bean
     * from mItemBean and calls its own pay method. All three beans are identical except for the
     * fourth argument: Z0, A0 or Q0.
     */
    private void upgradeClick() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        // An empty BitmapDrawable replaces the window's default background, leaving only the
        // inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // The ids play, choose and layout3 are the rows of a shared chooser layout. Their texts
        // are set here for the three channels.
        TextView wxTxt = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "play"));
        TextView zfbTxt = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "choose"));
        TextView qqTxt = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "layout3"));
        View line2 = dialog.findViewById(MResource.getIdByName(mContext, "id", "line_2"));
        wxTxt.setText("微信支付");
        zfbTxt.setText("支付宝支付");
        qqTxt.setText("QQ支付");
        // The divider and the third row are set visible so that all three options appear.
        line2.setVisibility(View.VISIBLE);
        qqTxt.setVisibility(View.VISIBLE);
        wxTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mItemBean != null) {
                    String money = "";
                    if (!TextUtils.isEmpty(mItemBean.getLevelStandard())) {
                        money = mItemBean.getLevelStandard();
                    }
                    // The price comes from the chosen level's standard amount and falls back to ""
                    // when it is empty. The level sent is the chosen item's level value, not the
                    // merchant's current level.
                    WeiXinOnBean bean = new WeiXinOnBean(money, "QMC0000000008", 1, "Z0", 1, 4, "", mMerchantNo, mItemBean.getLevelValue());
                    weiXinPay(bean);
                } else {
                    showToast("出现错误，请重试");
                }
            }
        });
        zfbTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // mItemBean is null when the level list had no matching item. The order is then
                // refused with a toast.
                if (mItemBean == null) {
                    showToast("出现错误，请重试");
                    return;
                }
                String money = "";
                if (!TextUtils.isEmpty(mItemBean.getLevelStandard())) {
                    money = mItemBean.getLevelStandard();
                }
                // The bean matches the first row's except for the A0 code, and it goes to zfbPay.
                WeiXinOnBean bean = new WeiXinOnBean(money, "QMC0000000008", 1, "A0", 1, 4, "", mMerchantNo, mItemBean.getLevelValue());
                zfbPay(bean);
            }
        });
        qqTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mItemBean == null) {
                    showToast("出现错误，请重试");
                    return;
                }
                String money = "";
                if (!TextUtils.isEmpty(mItemBean.getLevelStandard())) {
                    money = mItemBean.getLevelStandard();
                }
                // The bean matches the first row's except for the Q0 code, and it goes to qqPay.
                WeiXinOnBean bean = new WeiXinOnBean(money, "QMC0000000008", 1, "Q0", 1, 4, "", mMerchantNo, mItemBean.getLevelValue());
                qqPay(bean);
            }
        });
    }

    /**
     * Handles only the upgrade button. At index 6 it orders directly with the Z0 code, so a
     * successful reply opens the record dialog. Any other index opens the channel chooser.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "update_btn")) {//我要升级
            if (mShowIndex == 6) {
                if (mItemBean != null) {
                    String money = "";
                    if (!TextUtils.isEmpty(mItemBean.getLevelStandard())) {
                        money = mItemBean.getLevelStandard();
                    }
                    WeiXinOnBean bean = new WeiXinOnBean(money, "QMC0000000008", 1, "Z0", 1, 4, "", mMerchantNo, mItemBean.getLevelValue());
                    weiXinPay(bean);
                } else {
                    showToast("出现错误，请重试");
                }
            } else {
                // This includes the case where mShowIndex is 0 because no level matched. Each
                // chooser row then refuses to order since mItemBean is null.
                upgradeClick();
            }
        }
    }
}
