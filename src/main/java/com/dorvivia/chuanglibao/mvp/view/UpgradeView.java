/*
 * Builds a membership-upgrade screen. It inflates the layout, reads the merchant number and level
 * from WholeConfig.mUserInfo, and asks the presenter for level data. When getUpgradeSucess
 * delivers that data, each entry becomes a GradeBean shown as a ViewPager page above a row of
 * indicator dots. Tapping a level through the VpAdapter callback records selectgrade and opens a
 * dialog offering QQ or phone support; phone calls go through the CALL_PHONE permission, answered
 * in onRequestPermissionsResult. Three private methods post an order form with OkHttp and, on a
 * "00" code, open PayCodeActivity on the main thread. setmPresneter must be called before
 * obtainRootView.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.VpAdapter;
import com.dorvivia.chuanglibao.activity.PayCodeActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.GradeBean;
import com.dorvivia.chuanglibao.bean.UpgradeOutBean;
import com.dorvivia.chuanglibao.bean.WeiXinOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.UpgradeContract;
import com.dorvivia.chuanglibao.mvp.presenter.UpgradePreaenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.MainHandler;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
 * Acts as the MVP view for the upgrade presenter and also receives level clicks from VpAdapter
 * pages.
 */
public class UpgradeView extends BaseView implements UpgradeContract.View,VpAdapter.OnUpgradeClick{

    private View mView;
    private LayoutInflater mInflater;
    /**
     * Set through setmPresneter; initData dereferences it, so it must be assigned before the root
     * view is built.
     */
    private UpgradePreaenter mPresneter;
    private ViewPager mViewpager;
    private LinearLayout mDotLayout;
    /**
     * Holds one ImageView per level. These are never attached to a layout; onPageSelected only
     * uses the list's size as the modulus.
     */
    private List<ImageView> imageViews;
    /**
     * Child index of the dot currently enabled in mDotLayout. It starts at 1 to match the dot
     * initData2 enables, and onPageSelected disables it before enabling the next one.
     */
    private int prePosition = 1;
    private TextView tv;
    /**
     * Rebuilt from scratch by initData(UpgradeOutBean) on each successful fetch, in the same order
     * as mDataLists.
     */
    private List<GradeBean> mList;
    private VpAdapter adapter;
    private String[] stringArray;
    private String merchantNo;
    private int[] mIcon;
    /**
     * Raw level entries from the server. onClick searches them by level value, and the payment
     * callbacks index them by selectgrade minus one.
     */
    private ArrayList<UpgradeOutBean.DataBean> mDataLists;
    /**
     * Level value of the last tapped page. It stays -1 until onClick runs, and the payment
     * callbacks read it to pick the amount.
     */
    private int selectgrade = -1;
    /**
     * Current merchant level from the user info. It is left at 0 when no merchant is present,
     * which makes initVp open the first page.
     */
    private int mLevel;
    /**
     * Filled in checkBeans and read again in onRequestPermissionsResult, so the number is still
     * known after the permission prompt returns.
     */
    private String mKeFuPhone;

    /**
     * Creates the inflater from the base view's context; the layout itself is inflated later in
     * obtainRootView.
     */
    public UpgradeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Must be called before obtainRootView, because initData calls getUpgradeInfo on this field
     * straight away.
     */
    public void setmPresneter(UpgradePreaenter presenter){
        mPresneter = presenter;
    }

    /**
     * Inflates the layout by resource name through MResource, looks up views, then starts the data
     * load. The pager is filled later, when getUpgradeSucess runs.
     */
    @Override
    public View obtainRootView() {
        // Layout, id, drawable and string resources in this class are all resolved by name at
        // runtime rather than through R constants.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_upgrade"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * Must run after mView is inflated, since both lookups search inside it.
     */
    private void initView() {
        mViewpager = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mDotLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "dot_layout"));
    }

    /**
     * Reads the cached user info, builds the icon table and triggers the remote fetch whose result
     * arrives in getUpgradeSucess.
     */
    private void initData() {
        // Both checks guard the chained getMerchant calls; without a merchant, merchantNo stays
        // null and mLevel stays 0.
        if (null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant()){
            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                merchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
            }
            mLevel = WholeConfig.mUserInfo.getMerchant().getLevelValue();
        }

        //用"drawable"拼成
        mIcon = new int[]{MResource.getIdByName(mContext, "drawable", "icon_jp"),MResource.getIdByName(mContext, "drawable", "icon_zs"),
                MResource.getIdByName(mContext, "drawable", "icon_zz"),MResource.getIdByName(mContext, "drawable", "icon_dl"),
                MResource.getIdByName(mContext, "drawable", "icon_hhr"),MResource.getIdByName(mContext, "drawable", "icon_gd")};

        // Asynchronous: the presenter answers through getUpgradeSucess, which builds the pages and
        // dots.
        mPresneter.getUpgradeInfo();//获取等级信息

    }

    /**
     * Builds the page models, then the dots, then the pager. initVp relies on mList and
     * imageViews, so the order matters.
     */
    @Override
    public void getUpgradeSucess(UpgradeOutBean upgradeOutBean) {
        initData(upgradeOutBean);
        initData2();
        initVp();
    }

    /**
     * Merges each server level with two string-array templates by position. Index i must exist in
     * upgrade_2, upgrade_1 and mIcon for every entry in the data list.
     */
    private void initData(UpgradeOutBean upgradeOutBean) {
        mList = new ArrayList<>();
        String[] array = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "upgrade_2"));
        String[] array2 = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "upgrade_1"));
        // Kept as a field because onClick and the payment callbacks look up level values and
        // prices here later.
        mDataLists = upgradeOutBean.getData();
        for (int i = 0; i < mDataLists.size(); i++) {
            GradeBean gradeBean;
            UpgradeOutBean.DataBean list = mDataLists.get(i);
            String content = array[i];
            String s = array2[i];
            // String.replace substitutes every occurrence of the letter "a" with the level price,
            // so the template must use that letter only as the placeholder.
            s = s.replace("a",""+list.getLevelStandard());
            // Each rate is multiplied by 100000 and cast to int, which truncates toward zero: a
            // product of 550.7 is shown as 550. The letters b, c and d are replaced wherever they
            // appear in the template.
            content = content.replace("b",""+(int)(list.getRateZ0()*100000))
                    .replace("c",""+(int)(list.getRateK0()*100000))
                    .replace("d",""+(int)(list.getRateQ0()*100000));
            // Level type 1 marks a level shown as enabled with the text "无需升级"; both inner
            // branches build the same bean.
            if (list.getLevelType()==1){
                if (i==0){
                    gradeBean = new GradeBean(list.getName(), mIcon[i],true, content,"无需升级",list.getLevelValue(),
                            mLevel,list.getLevelType(),s);
                }else{
                    gradeBean = new GradeBean(list.getName(), mIcon[i],true, content,"无需升级",list.getLevelValue(),
                            mLevel,list.getLevelType(),s);
                }
            }else {
                // Any other level type gives a disabled bean with the customer-service text. Both
                // beans carry the user's mLevel so the adapter can compare it with this page's
                // level value.
                gradeBean = new GradeBean(list.getName(), mIcon[i],false, content,"在线咨询客服",list.getLevelValue(),
                        mLevel,list.getLevelType(),s);
            }
            mList.add(gradeBean);
        }
    }

    /**
     * Adds one 10dp dot per level to mDotLayout, all disabled, and also fills imageViews with the
     * same count so onPageSelected can use it as a modulus.
     */
    private void initData2(){
        imageViews = new ArrayList<>();

        //添加指示点
        for (int i = 0; i < mList.size(); i++){
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(iv);
            View view = new View(mContext);
            // applyDimension converts 10dp to pixels for the current density; the cast truncates,
            // so 10dp at a 1.5 density gives 15px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics()));
            // The left margin is in raw pixels, not dp, so the gap between dots varies with screen
            // density.
            lp.leftMargin = 20;
            view.setLayoutParams(lp);
            // The dot_bg drawable presumably switches look on the enabled state; enabling one dot
            // marks the current page.
            view.setEnabled(false);
            view.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "dot_bg"));
            mDotLayout.addView(view);
        }

        // Enables the dot at child index 1, matching the starting value of prePosition.
        if (mList.size() > 0){
            mDotLayout.getChildAt(1).setEnabled(true);
        }
    }

    /**
     * Attaches the adapter, registers this class for level clicks, and opens the page that matches
     * the user's level.
     */
    private void initVp() {

        adapter = new VpAdapter(mContext, mList);
        adapter.setOnUpgradeClick(this);
        mViewpager.setAdapter(adapter);
        // Keeps one page on each side of the visible page alive.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moves the highlight from the dot at prePosition to the dot at child index
            // realPosition + 1. For example, selecting position 2 with six levels disables the old
            // dot and enables child 3.
            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index inside the list size, so with six levels position 7
                // maps to 1.
                int realPosition = position % imageViews.size();
                mDotLayout.getChildAt(prePosition).setEnabled(false);
                mDotLayout.getChildAt(realPosition + 1).setEnabled(true);
                // Stores the index that was just enabled, so the next page change disables the
                // right dot.
                prePosition  = realPosition + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are zero-based while levels start at 1: level 3 opens page 2, and level 0 (no
        // merchant) is clamped to page 0.
        int item = mLevel - 1;
        if (item < 0){
            item = 0;
        }
        mViewpager.setCurrentItem(item);
    }

    //等级点击
    @Override
    public void onClick(int text) {
        // Records the tapped level value for the payment callbacks. The loop finds that level's
        // price, but the dialog shown next offers support contacts, not payment.
        selectgrade = text;
        String money = "";
        for (int i = 0; i < mDataLists.size(); i++) {
            if (mDataLists.get(i).getLevelValue() == text){
                money = mDataLists.get(i).getLevelStandard()+"";
            }
        }
        checkBeans();
    }

    /**
     * Only warns when there is no connection; it does not retry the level fetch.
     */
    public void onResume() {
        // 检查网络连接
        if (!NetUtil.isConnectionNet(mContext)) {
            ToastUtils.showToast(mContext, "当前无网络连接");
        }
    }

    /**
     * 显示留联方法
     */
    public void checkBean() {
        // Shows a fixed notice that the user has been registered for a callback. Both buttons pass
        // null, so each simply closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 3);
        builder.setTitle("提示");
        builder.setMessage("\t\t已为你登记,短时间内客服会通知你，请保持联络。。");
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //对话框
    public void checkBeans() {
        // Builds a two-choice support dialog. Both contact values come from string resources, and
        // each button dismisses the dialog before acting.
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        TextView play = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "play"));
        TextView choose = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "choose"));
        final String qq = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "qq_kefu"));
        // Stored in a field rather than a local, so onRequestPermissionsResult can dial this
        // number after the user grants permission.
        mKeFuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_kefu"));
        play.setText("在线客服咨询");
        choose.setText("电话客服咨询");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty QQ string just closes the dialog without opening a chat.
                if (!TextUtils.isEmpty(qq)) {
                    CommonUtils.connectQq(mContext, qq);
                }
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (!TextUtils.isEmpty(mKeFuPhone)) {
                    //检查电话权限
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.
                            PERMISSION_GRANTED) {
                        // Runtime permission requests exist only from API 23. On older systems a
                        // missing permission makes this tap do nothing more. Request code 112 is
                        // matched in onRequestPermissionsResult, which must be forwarded from the
                        // hosting activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ((Activity)mContext).requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 112);
                        }
                    } else {
                        //调用拨号方法
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL dials at once without showing the dialer, which is why the
                        // CALL_PHONE check above is needed.
                        Uri data = Uri.parse("tel:" + mKeFuPhone);
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    //打开模式介绍页面
    public void rightClick() {
        // Opens WebViewActivity on an introduction page whose URL and title come from string
        // resources; the same URL is passed as the share link.
        String urlTxt = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "chuanglimoshi"));
        String titleTxt = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "moshi_name"));
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("TopTitle", titleTxt);
        intent.putExtra("url", urlTxt);
        intent.putExtra("share_url", urlTxt);
        // The share title joins the app name and the page title with a hyphen.
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-" + titleTxt;
        intent.putExtra("share_title", title);
        intent.putExtra("share_content", "入门级用户赚钱教程分析");
        intent.putExtra("save_type", 0);
        intent.putExtra("share_type", 1);
        mContext.startActivity(intent);
    }

    //微信支付
    private void weiXinPay(WeiXinOnBean jyBean) {
        // Places an order and opens the payment page from the server's answer. The form mixes
        // fields from the bean, the agent id, the merchant's ID card number and an encrypted copy
        // of WholeConfig.mPayNeed.
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();

        //获取身份证号，加密支付信息
        String idCardNo = "";
        // Falls back to an empty ID card number when user info, merchant or the number is missing;
        // the form still sends the field.
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo())) {
            idCardNo = WholeConfig.mUserInfo.getMerchant().getIDCardNo();
        }
        String userdata = "";
        try {
            String mStr = "";
            if (!TextUtils.isEmpty(WholeConfig.mPayNeed)) {
                mStr = WholeConfig.mPayNeed;
            }
            // An empty mPayNeed is still passed to aesEncrypt as an empty string rather than null.
            userdata = EncryptionHelper.aesEncrypt(mStr, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingView();
        }

        // Catches both an encryption exception and an empty result, so no request goes out without
        // ciphertext.
        if(TextUtils.isEmpty(userdata)){
            showToast("下单失败");
            dismissLoadingView();
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", jyBean.getBusiness() + "")
                .add("mode", jyBean.getMode() + "")
                .add("payType", jyBean.getPayType() + "")
                .add("Level", jyBean.getLevel() + "")
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", AppConfig.AgentID + "")
                .add("idCardNo", idCardNo)
                .add("ciphertext", userdata)
                .build();
        Log.d("UpgradePay", "getMainWx: " + jyBean);
        String url = "";
        // The order URL comes from the shared URL map; a missing map or key stops the order with
        // an error toast.
        if (WholeConfig.mUrlMap != null)
            url = WholeConfig.mUrlMap.get("0925");
        if (TextUtils.isEmpty(url)) {
            showToast("出现错误，请稍后重试");
            dismissLoadingView();
            return;
        }
        Request request = new Request.Builder().url(url).post(body).build();
        // OkHttp runs this callback on a background thread, so every UI change is posted to
        // MainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        showToast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "下单失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before posting, because reading it on
                // the main thread would block the UI.
                if (response.isSuccessful()) {
                    final String string = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            // Level values 5 and 6 skip the JSON handling and show the callback
                            // notice from checkBean instead.
                            if (selectgrade == 6 || selectgrade == 5) {
                                checkBean();
                            } else {
                                if (string != null && !string.equals("")) {
                                    try {
                                        JSONObject object = new JSONObject(string);
                                        // Only code "00" counts as success. getString throws
                                        // JSONException when the code, pay_url or msg key is
                                        // absent, which ends in the generic failure toast.
                                        if (object.getString("code").equals("00")) {
                                            showToast("下单成功");
                                            // The amount comes from mDataLists at selectgrade - 1,
                                            // so level value 3 reads the third entry; this assumes
                                            // level values match list positions starting at 1.
                                            mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                                                    .putExtra("url", object.getString("pay_url"))
                                                    .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")))
                                                    .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")))
                                                    .putExtra("money",mDataLists.get(selectgrade-1).getLevelStandard()+""));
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
                                } else {
                                    showToast("下单失败！");
                                }
                            }
                        }
                    });
                } else {
                    // Closes the unsuccessful response, whose body is never read here.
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


    //支付宝支付
    private void zfbPay(WeiXinOnBean jyBean) {
        // Same order flow as weiXinPay with an Alipay title for the payment page. Levels 5 and 6
        // get no special handling here.
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();

        //获取身份证号，加密支付信息
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo())) {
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
            dismissLoadingView();
        }

        // An encryption failure leaves userdata empty, so this check also covers the catch path
        // above.
        if(TextUtils.isEmpty(userdata)){
            showToast("下单失败");
            dismissLoadingView();
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", jyBean.getBusiness() + "")
                .add("mode", jyBean.getMode() + "")
                .add("payType", jyBean.getPayType() + "")
                .add("Level", jyBean.getLevel() + "")
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", AppConfig.AgentID + "")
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
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        showToast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "下单失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the background thread; the rest of the response is
                // handled inside the posted runnable on the main thread.
                final String text = NetUtil.bodyOf(response);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        // Unlike weiXinPay, the success status is checked on the main thread,
                        // after the body has already been read.
                        if (response.isSuccessful()) {
                            String string = text;
                            if (TextUtils.isEmpty(string)) {
                                showToast("下单失败！");
                            } else {
                                try {
                                    JSONObject object = new JSONObject(string);
                                    if (object.getString("code").equals("00")) {
                                        showToast("下单成功！");
                                        // Passes the server's pay_url on to PayCodeActivity; the
                                        // amount shown comes from the selected level's price, not
                                        // from the server reply.
                                        mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                                                .putExtra("url", object.getString("pay_url"))
                                                .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")))
                                                .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")))
                                                .putExtra("money", mDataLists.get(selectgrade-1).getLevelStandard()+""));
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
                            }
                        } else {
                            showToast("下单失败！");
                        }
                    }
                });
            }
        });
    }

    //qq支付
    private void qqPay(WeiXinOnBean jyBean) {
        // Same order flow as zfbPay, except the payment page title comes from the home_QQ string.
        showLoadingView();
        OkHttpClient client = NetUtil.getClient();

        //获取身份证号，加密支付信息
        String idCardNo = "";
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getIDCardNo())) {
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
            dismissLoadingView();
        }

        if(TextUtils.isEmpty(userdata)){
            showToast("下单失败");
            dismissLoadingView();
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("mchtNo", jyBean.getMchtNo())
                .add("money", jyBean.getMoney())
                .add("type", jyBean.getType())
                .add("business", jyBean.getBusiness() + "")
                .add("mode", jyBean.getMode() + "")
                .add("payType", jyBean.getPayType() + "")
                .add("Level", jyBean.getLevel() + "")
                .add("RechargeMerNo", jyBean.getRechargeMerNo())
                .add("agentID", AppConfig.AgentID + "")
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
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        showToast(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "下单失败！");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Reads the body through NetUtil on the OkHttp thread, and only the resulting
                // string is used inside the posted runnable.
                final String text = NetUtil.bodyOf(response);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        if (response.isSuccessful()) {
                            String string = text;
                            if (TextUtils.isEmpty(string)) {
                                showToast("下单失败！");
                            } else {
                                try {
                                    JSONObject object = new JSONObject(string);
                                    // Any code other than "00" shows the server's msg, or the
                                    // generic failure text when msg is empty.
                                    if (object.getString("code").equals("00")) {
                                        showToast("下单成功！");
                                        mContext.startActivity(new Intent(mContext, PayCodeActivity.class)
                                                .putExtra("url", object.getString("pay_url"))
                                                .putExtra("title", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_QQ")))
                                                .putExtra("name", mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")))
                                                .putExtra("money", mDataLists.get(selectgrade-1).getLevelStandard()+""));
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
     * 权限结果回调，用于调用拨打电话
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 112 from checkBeans; other codes are ignored.
        switch (requestCode) {
            case 112:
                // An empty grantResults array, which can happen when the request is interrupted,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //调用拨号方法
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Uses the number saved in mKeFuPhone by checkBeans, so this works only after
                    // that dialog has been opened.
                    Uri imageUri = Uri.parse("tel:" + mKeFuPhone);
                    intent.setData(imageUri);
                    mContext.startActivity(intent);

                }else{
                    ToastUtils.showToast(mContext,"Permission Denied");
                }
                break;
        }
    }
}
