/*
 * Shows a QR code for a payment URL read from the hosting Activity's serializable "data" extra,
 * and lets the user save it to the device image store. obtainRootView inflates the layout, binds
 * the views and click targets, then draws the QR into scan_image. Saving snapshots the whole
 * scan_layout container, not just the QR bitmap. It only goes ahead when camera and storage
 * permissions are already granted; otherwise it requests them and stops, so the user has to tap
 * save again.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.bean.TongDaoOutBean;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.utils.Is;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.utils.ZXingUtils;

public class JwxfPayCodeView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public JwxfPayCodeView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_jwxf_paycode"), null);
        initView();
        initData();
        return mView;
    }
    private TextView mSaveTxt;
    private String mUrl;
    private ImageView mScanImg;
    private PercentRelativeLayout mScanLayout;
    /**
     * The extra bound to this screen; getMerchantPass().getPayUrl() gives the encoded URL.
     */
    private TongDaoOutBean.DataBean mDataBean;
    private void initView() {
        mSaveTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "right_title2"));
        mScanImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_image"));
        mScanLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scan_layout"));


        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "right_title2"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "image_return"), this);
    }

    private void initData() {
        //获取数据
        mDataBean = (TongDaoOutBean.DataBean) ((Activity) mContext).getIntent().getSerializableExtra("data");
        // A missing bean or an empty URL leaves mUrl as "", so createQRImage gets an empty string
        // rather than null.
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getMerchantPass().getPayUrl())) {
            mUrl = mDataBean.getMerchantPass().getPayUrl();
        } else {
            mUrl = "";
        }
        // The QR is 250dp square, converted to pixels for this screen; at density 3.0 that is 750
        // by 750.
        mScanImg.setImageBitmap(
                new ZXingUtils().createQRImage(Is.isNoEmptyAll(mUrl) ? mUrl : ""
                        , (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, mContext.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, mContext.getResources().getDisplayMetrics())
                        , null));

    }
    /**
     * Writes a snapshot of scan_layout to MediaStore, titled with the app_name string, when both
     * permissions are granted; otherwise it only requests them.
     */
    @SuppressLint("WrongConstant")
    private void save() {
        //保存图片
        if (ActivityCompat.checkSelfPermission(mContext,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {

            // The drawing cache is switched on just long enough to take the snapshot, then
            // switched off again.
            mScanLayout.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(mScanLayout.getDrawingCache());
            mScanLayout.setDrawingCacheEnabled(false);

            // insertImage returns the new image URI as a string, or null on failure, and that
            // picks which toast is shown.
            String save_result = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), b, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")), "普通支付");
            if (Is.isNoEmpty(save_result)) {
                ToastUtils.showToast(mContext, "保存成功");
            } else {
                ToastUtils.showToast(mContext, "保存失败");
            }
        } else {
            // Request code 10000; this method does not retry the save after the request.
            ActivityCompat.requestPermissions(((Activity)mContext), new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
        }
    }

    @Override
    public void onClick(View v) {
        // image_return closes the screen; right_title2 starts the save.
        int id = v.getId();
        if (id==MResource.getIdByName(mContext,"id","image_return")){
            ((Activity)mContext).finish();
        }else if (id==MResource.getIdByName(mContext,"id","right_title2")){
            //保存
            save();
        }
    }
}
