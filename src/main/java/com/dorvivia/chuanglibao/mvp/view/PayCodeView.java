/*
 * Builds a payment-collection screen. It reads the payee name, amount, title and payment URL from
 * the hosting Activity's intent, renders the URL as a QR code, and picks a payment-type code and
 * hint text by matching the title against string resources. obtainRootView must run first, because
 * it inflates the layout, binds the views and then fills them, in that order. Clicks on the
 * toolbar items take a snapshot of the QR layout as a bitmap. They then close the activity, save
 * the snapshot to the gallery, or offer to share it as an image or as a payment link. The step
 * button instead hands the URL to a web page or an external app.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.dorvivia.chuanglibao.activity.ZfbWebActivity;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.utils.ZXingUtils;
import com.dorvivia.chuanglibao.weight.MyPopupWindow;

import java.io.File;

/**
 * mContext is treated as an Activity throughout: it is cast to Activity to read the intent, to
 * finish, and to request permissions.
 */
public class PayCodeView extends BaseView implements View.OnClickListener {
    private PercentRelativeLayout my_code_layout, left_return;
    private TextView titlename, scan_mcht_name, scan_money, scan_tip_text, right_title2;
    private TextView right_title;
    private ProgressBar bar;
    /**
     * Payment URL from the "url" extra. It is the QR content, the extra passed to ZfbWebActivity,
     * the URI opened by stepAppPay, and the payurl parameter of the shared link.
     */
    private String obj = "";
    /**
     * Payment-type code set by initData from the title. It stays null when the title matches none
     * of the branches, and it is sent as the type parameter of the shared link.
     */
    private String zffs;
    private ImageView scan_image;
    private TextView mStepBtn;

    private View mView;
    private LayoutInflater mInflater;
    private String title;
    private String money;
    private String mchtName;

    public PayCodeView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        // The layout and every id are looked up by name through MResource rather than through R
        // constants, so each of these names must exist in the app's resources.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_pay_code"), null);
        // Views must be bound before initData writes into them, which is why initView runs first.
        initView();
        initData();
        return mView;
    }

    public void initView() {
        right_title2 = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right_title2"));
        mStepBtn = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "step_app"));
        mStepBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);        //下划线
        // Only the Alipay and QQ branches of initData make this button visible and set its text;
        // other payment types leave it as the layout defines it.
        mStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zffs == "A0") {
                    stepZFBAppPay();
                } else if (zffs == "Q0") {
                    stepAppPay();
                }
            }
        });
        right_title2.setOnClickListener(this);
        right_title = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right_title"));
        right_title.setOnClickListener(this);
        scan_image = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_image"));

        left_return = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "left_return"));
        left_return.setOnClickListener(this);

        titlename = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "title"));
        bar = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "pBar"));
        scan_mcht_name = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_mcht_name"));
        scan_money = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_money"));
        scan_tip_text = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_tip_text"));
        my_code_layout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "my_code_layout"));


    }

    private void initData() {
        // getStringExtra returns null for a missing key. title is dereferenced below, so the
        // "title" extra is required. A missing money extra shows as "￥null".
        title = ((Activity) mContext).getIntent().getStringExtra("title");
        money = ((Activity) mContext).getIntent().getStringExtra("money");
        mchtName = ((Activity) mContext).getIntent().getStringExtra("name");
        obj = ((Activity) mContext).getIntent().getStringExtra("url");
        titlename.setText(title);
        scan_money.setText("￥" + money);
        scan_mcht_name.setText(mchtName);
        // Each branch compares title with a string resource, and the first match sets zffs and the
        // hint text. The first five branches use a fixed two-character code. The last three read
        // the code from a second string resource.
        if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx")))) {
            scan_tip_text.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "scan_wx_tip")));
            zffs = "Z0";
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb")))) {
            zffs = "A0";
            scan_tip_text.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "scan_alipay_tip")));
            mStepBtn.setText("点击前往支付宝支付");
            mStepBtn.setVisibility(View.VISIBLE);
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_JD")))) {
            zffs = "J0";
            scan_tip_text.setText("京东钱包扫一扫完成支付");
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_QQ")))) {
            zffs = "Q0";
            scan_tip_text.setText("QQ钱包扫一扫完成支付");
            mStepBtn.setText("点击前往QQ钱包支付");
            mStepBtn.setVisibility(View.VISIBLE);
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_YL")))) {
            zffs = "Y0";
            scan_tip_text.setText("银联钱包扫一扫完成支付");
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Mt")))) {
            zffs = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_mt"));
            scan_tip_text.setText("美团支付扫一扫完成支付");
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Ysf")))) {
            zffs = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_ysf"));
            scan_tip_text.setText("云闪付扫一扫完成支付");
        } else if (title.equals(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_Dzdp")))) {
            zffs = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_dzdp"));
            scan_tip_text.setText("大众点评支付扫一扫完成支付");
        }
        // 250 dp is converted to pixels for the current screen density, e.g. 250 × 3.0 = 750 px at
        // density 3.0, and the int cast truncates any fraction. The result is used as both the QR
        // width and height.
        int dpSEView = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, mContext.getResources().getDisplayMetrics());
        // When obj fails Is.isNoEmptyAll, the QR encoder is given an empty string instead of obj.
        scan_image.setImageBitmap(new ZXingUtils().createQRImage(Is.isNoEmptyAll(obj) ? obj : "", dpSEView, dpSEView, null));

    }

    /**
     * Opens ZfbWebActivity with the payment URL under the "url" extra, leaving that page to carry
     * out the payment.
     */
    private void stepZFBAppPay() {
        Intent mIntent = new Intent(mContext, ZfbWebActivity.class);
        mIntent.putExtra("url", obj);
        mContext.startActivity(mIntent);
    }

    /**
     * Lets the system resolve obj as a URI with ACTION_VIEW, so whichever installed app handles
     * that URI's scheme opens it.
     */
    private void stepAppPay() {
        Uri uri = Uri.parse(obj);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The snapshot is taken on every click, including the return button. The cached bitmap is
        // copied with createBitmap before the cache is disabled, because disabling the cache
        // discards the cached bitmap.
        my_code_layout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(my_code_layout.getDrawingCache());
        my_code_layout.setDrawingCacheEnabled(false);
        // The clicked view's id is compared against ids resolved by name at click time.
        if (v.getId() == MResource.getIdByName(mContext, "id", "left_return")) {
            ((Activity) mContext).finish();
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "right_title2")) {
            saveImage(bitmap);
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "right_title")) {
            MyPopupWindow popupWindow = new MyPopupWindow(mContext);
            // Position 0 shares the snapshot as an image and position 1 shares a payment link; any
            // other position does nothing.
            String[] shareItems = {"发送图片给好友", "发送链接给好友"};
            popupWindow.showPopupWindowForFoot(shareItems, new MyPopupWindow.Callback() {
                @Override
                public void callback(String text, int position) {
                    switch (position) {
                        case 0:
                            sendImage(bitmap);
                            break;
                        case 1:
                            sendUrl();
                            break;
                    }
                }
            });
        }

    }

    private void saveImage(Bitmap bitmap) {
        // Saving needs both the camera and the storage permission. If either is missing, both are
        // requested with request code 10000 and nothing is saved on this click.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // insertImage writes the bitmap to MediaStore with the app name as its title. It
            // returns the new content URI as a string, or null when the insert fails, which leads
            // to the failure toast.
            String save_result = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "", "普通支付");
            Log.d("zanZQ", "onContextItemSelected: " + save_result);
            if (Is.isNoEmpty(save_result)) {
                showToast("保存成功");
            } else {
                showToast("保存失败");
            }

        } else {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);

        }

    }


    // 启动分享
    private void sendUrl() {
        // Shares a payment link rather than the snapshot. Like sendImage, it turns off SSO during
        // authorization and hides the same four platforms.
        OnekeyShare oksUrl = new OnekeyShare();
        oksUrl.disableSSOWhenAuthorize();
        //隐藏腾讯微博、QQ、新浪微博和QQ空间分享
        oksUrl.addHiddenPlatform(TencentWeibo.NAME);
        oksUrl.addHiddenPlatform(QQ.NAME);
        oksUrl.addHiddenPlatform(SinaWeibo.NAME);
        oksUrl.addHiddenPlatform(QZone.NAME);
        // 分享标题
        oksUrl.setTitle(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-收款");
        // 标题链接
        oksUrl.setTitleUrl(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "service_tg")));
        // text是分享文本，所有平台都需要这个字段
        oksUrl.setText(mchtName + "正在使用" + mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "向你收取" + money + "元，请点击支付！");
        // The logo drawable is cast to BitmapDrawable, so the logo resource must be a bitmap
        // image. It is written to a file because setImagePath takes a file path.
        Drawable drawableLogo = mContext.getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "logo"));
        Bitmap bitmap = ((BitmapDrawable) drawableLogo).getBitmap();
        // The file name is the logo's numeric resource id converted to a string.
        File file = CommonUtils.saveBitmap2(mContext, bitmap, "" + MResource.getIdByName(mContext, "drawable", "logo"));
        oksUrl.setImagePath(file.getAbsolutePath());

        String url = "http://share.example/wallet/wxZfbPay.jsp?name=%s&money=%s&payurl=%s&type=%s";
        // Each parameter is percent-encoded with Uri.encode before substitution, e.g. a name "A B"
        // becomes "A%20B". This lets obj be nested as the payurl parameter without breaking the
        // query string.
        oksUrl.setUrl(String.format(url, Uri.encode(mchtName), Uri.encode(money), Uri.encode(obj), Uri.encode(zffs)));

        Log.d("zanZQ", "onContextItemSelected: " + obj);
        // 启动分享GUI
        oksUrl.show(mContext);

    }

    // 启动分享
    private void sendImage(Bitmap bitmap) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //隐藏腾讯微博、QQ、新浪微博和QQ空间分享
        oks.addHiddenPlatform(TencentWeibo.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        // 分享标题
        oks.setTitle(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
        // 标题链接
        oks.setTitleUrl(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "service_tg")));
        // text是分享文本，所有平台都需要这个字段
        oks.setText(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "service_tg")));

        // The snapshot from onClick is saved to a file whose name is the numeric id of img_chack,
        // and that file's path is handed to the share dialog.
        File file = CommonUtils.saveBitmap2(mContext, bitmap, "" + MResource.getIdByName(mContext, "id", "img_chack"));

        oks.setImagePath(file.getAbsolutePath());
        // 启动分享GUI
        oks.show(mContext);

    }

}
