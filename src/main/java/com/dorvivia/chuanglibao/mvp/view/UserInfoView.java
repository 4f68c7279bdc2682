/*
 * Builds the user profile screen from the cached WholeConfig.mUserInfo data, and lets the user
 * replace the avatar from the camera or the gallery or open the real-name flow. obtainRootView
 * inflates the layout, binds the views in initView and fills them in initData, which also asks the
 * presenter for the recommender's record (type 1). onRequestPermissionsResult and onActivityResult
 * receive the results of requests this class starts on the hosting Activity. The image handlers
 * decode the picture, show it, pass it to MineFragmentView when that instance exists, and upload
 * it as Base64 through the presenter. When the real-name screen returns, a type 2 fetch replaces
 * the cached user data and initData runs again.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.RealName2Activity;
import com.dorvivia.chuanglibao.activity.RealNameTxtActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.UserInfoContract;
import com.dorvivia.chuanglibao.mvp.presenter.UserInfoPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.RoundImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class UserInfoView extends BaseView implements UserInfoContract.View,View.OnClickListener{
    private View mView;
    private  Bitmap mBitmap;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private RoundImageView mHeadImg;
    private UserInfoPresenter mPresenter;
    private TextView mLeadTxt;
    private TextView mTjrTxt;
    private TextView mSmTimeTxt;
    private TextView mRealTxt;
    /**
     * Stays -1 until initData sees a merchant; onClick treats -1 like any state other than 1 or 2,
     * so it opens the real-name form.
     */
    private int mCheckState = -1;
    /**
     * Shared by the camera permission request and the camera capture; which callback receives the
     * code tells them apart.
     */
    private static final int REQUEST_CODE = 100;
    private static final int CODE_GALLERY_REQUEST = 200;
    /**
     * Holds the same check state as mCheckState, but is read only to pick the status label.
     */
    private int mState;
    private static final int REAL_NAME_REQUEST = 1000;
    /**
     * Target file for the camera's full-size output, set before the capture starts and read back
     * in onActivityResult.
     */
    private File mFile;

    public void setPresenter(UserInfoPresenter presenter) {
        this.mPresenter = presenter;
    }

    public UserInfoView(Context context) {
        super(context);
    }


    @Override
    public View obtainRootView() {
        // Inflated without a parent, so the caller attaches the returned view itself.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_userinfo"),null);
        // initView must run first because initData writes into the views it binds.
        initView();
        initData();
        return mView;
    }



    private void initView() {

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","head_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","real_layout"),this);
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head_img"));
        mLeadTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "lead_txt"));
        mTjrTxt  = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tjr_txt"));
        mSmTimeTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "time"));
        mRealTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "real_txt"));
    }

    private void initData() {
         UserInfoOutBean.Data bean =  WholeConfig.mUserInfo;
         if(null != bean) {
             // The leader's name is shown only when a phone number is also present; otherwise the
             // text keeps its layout default.
             if (null != bean.getShareholderInfo() && !TextUtils.isEmpty(bean.getShareholderInfo().getPhoneNumber())) {
                 String name = bean.getShareholderInfo().getName();
                 mLeadTxt.setText(name);

             }
             if (null != bean.getMerchant()) {
                 UserInfoOutBean.Merchant merchant = bean.getMerchant();
                 String   recommendNo = merchant.getRecommendNo();
                 if (!TextUtils.isEmpty(recommendNo)) {
                     // The reply comes back asynchronously through getUserSuccess with type 1,
                     // which fills mTjrTxt; setPresenter must already have been called when a
                     // recommender number exists.
                     mPresenter.getUserInfo(recommendNo, 1);
                 } else {
                     mTjrTxt.setText("未有推荐人");
                 }
                 mCheckState = merchant.getCheckState();

                 if (!TextUtils.isEmpty(merchant.getAddTime())) {
                     String time = merchant.getAddTime();
                     // Values longer than 10 characters keep only the first 10 with slashes turned
                     // into dashes, so "YYYY/MM/DD hh:mm" becomes "YYYY-MM-DD"; shorter values are
                     // shown unchanged.
                     if (time.length() > 10) {
                         time = time.substring(0, 10).replace("/", "-");
                     }
                     mSmTimeTxt.setText(time);


                 }
                 if (!TextUtils.isEmpty(merchant.getHeadImage())) {
                     // The image path is appended to UrlConfig.FileUrl; if loading fails, Picasso
                     // shows the default head drawable instead.
                     Picasso.with(mContext).load(UrlConfig.FileUrl + merchant.getHeadImage())
                             .error(MResource.getIdByName(mContext, "drawable", "head_default")).into(mHeadImg);
                 } else {
                     mHeadImg.setImageResource(MResource.getIdByName(mContext, "drawable", "head_default"));
                 }

                 mState = merchant.getCheckState();
                 // Only states 0, 1, 2, 3 and 5 set a label; any other value leaves the previous
                 // text in place.
                 if (mState == 1) {
                     mRealTxt.setText("审核中");

                 } else if (mState == 2) {
                     mRealTxt.setText("已实名");

                 } else if (mState == 3 || mState == 5) {
                     mRealTxt.setText("审核失败");

                 } else if (mState == 0) {
                     mRealTxt.setText("未提交");

                 }

             }
         }
    }



    private void play() {
        // Only CAMERA is checked, but storage read access is requested along with it; below API 23
        // nothing happens when the permission is missing.
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if(hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            if(Build.VERSION.SDK_INT>=23){
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }
        }else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name starts with the numeric resource id of the drawable "back", so the
            // name follows that id value.
            mFile = new File(Environment.getExternalStorageDirectory(),
                    MResource.getIdByName(mContext,"drawable","back")+ "head.jpg");
            Uri imageUri;
            if(Build.VERSION.SDK_INT >= 24){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename")) + ".fileprovider",mFile);//通过FileProvider创建一个content类型的Uri
            }else{
                imageUri = Uri.fromFile(mFile);
            }
            // With EXTRA_OUTPUT set, the camera writes the full-size image to mFile, and
            // onActivityResult reads it from there rather than from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    private void choose() {
        // Requests both read and write storage access on API 23+, and on a grant
        // onRequestPermissionsResult opens the picker itself.
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            if(Build.VERSION.SDK_INT>=23) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_GALLERY_REQUEST);
            }
        }else {
            Intent intent = new Intent(Intent.ACTION_PICK,  android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            ((Activity)mContext).startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }
    }

    private void headClick() {
        final Dialog dialog;
        View v  =mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_choose"), null);
        // Each option dismisses the dialog after starting its action, so a single tap both closes
        // the chooser and opens the camera or gallery.
        dialog = DialogUtils.showDialogNoTitle(mContext, v, true, true);
        // An empty BitmapDrawable clears the window's default background so only the inflated
        // layout shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView play = (TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","play"));
        TextView choose = (TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","choose"));

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
                dialog.dismiss();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
                dialog.dismiss();
            }
        });
    }
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked; for the camera request that is CAMERA, for the
        // gallery request READ_EXTERNAL_STORAGE.
        if (requestCode == REQUEST_CODE) {
            // 用户允许改权限，0：PERMISSION_GRANTED 授权； -1：PERMISSION_DENIED 拒绝
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果用户同意权限，执行我们的操作
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                // Builds the capture file and URI the same way as play, with a name ending in
                // "head_default.png".
                mFile = new File(Environment.getExternalStorageDirectory(),
                        MResource.getIdByName(mContext,"drawable","back")+ "head_default.png");
                Uri imageUri;
                if(Build.VERSION.SDK_INT >= 24){
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(
                            mContext,
                            mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename")) + ".fileprovider",mFile);//通过FileProvider创建一个content类型的Uri
                }else{
                    imageUri = Uri.fromFile(mFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                ((Activity)mContext).startActivityForResult(intent, REQUEST_CODE);
            }

        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity)mContext).startActivityForResult(intent, CODE_GALLERY_REQUEST);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // When mFile is null, the same path is rebuilt. It is decoded only if the file
        // exists, otherwise a toast is shown.
        if (requestCode == REQUEST_CODE) {
            // 获取不压缩的原图

            if (resultCode == Activity.RESULT_OK) {
                if (mFile == null) {
                    mFile = new File(Environment.getExternalStorageDirectory(),
                            MResource.getIdByName(mContext, "drawable", "back") + "head.jpg");
                    try {
                        if(mFile.exists()){
                            String path = mFile.getAbsolutePath();
                            // Decodes at about twice the view's width so the round image stays
                            // sharp, then shows it with CENTER_INSIDE.
                            mBitmap = ReadImgToBinary2.getBitmap(path,mHeadImg.getWidth()*2,mHeadImg.getWidth()*2);//加载图片
                            mHeadImg.setImageBitmap(mBitmap);
                            // getInstance may return null when that screen does not exist; the
                            // other screen's avatar is then left alone.
                            if(null != MineFragmentView.getInstance()){
                                MineFragmentView.getInstance().changeHead(mBitmap);
                            }
                            mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            // The upload needs a merchant number; without one the new picture is
                            // only shown locally.
                            if(null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                                mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(),mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                            }

                        }else{
                            UserInfoView.this.showToast("保存失败！请重新拍照");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Normal path: mFile was set by play or the permission handler before the
                    // camera started.
                    String path = mFile.getAbsolutePath();
                    mBitmap = ReadImgToBinary2.getBitmap(path,mHeadImg.getWidth()*2,mHeadImg.getHeight()*2);//加载图片
                    mHeadImg.setImageBitmap(mBitmap);
                    if(null != MineFragmentView.getInstance()){
                        MineFragmentView.getInstance().changeHead(mBitmap);
                    }
                    mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                    if(null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                        mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(),mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                    }
                }

            }

        } else if (requestCode == CODE_GALLERY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    try {
                        Uri selectedImage = data.getData();
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        // Maps the picked content URI to a file path through the MediaStore DATA
                        // column, which ReadImgToBinary2 needs to decode and encode the image.
                        Cursor c = mContext.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        c.moveToFirst();

                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        c.close();
                        mBitmap = ReadImgToBinary2.getBitmap(imagePath,mHeadImg.getWidth()*2,mHeadImg.getWidth()*2);//加载图片
                        mHeadImg.setImageBitmap(mBitmap);
                        if(null != MineFragmentView.getInstance()){
                            MineFragmentView.getInstance().changeHead(mBitmap);
                        }
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if(null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                            mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(imagePath,mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            String path = data.getData().getPath();
                            mBitmap = ReadImgToBinary2.getBitmap(path,mHeadImg.getWidth()*2,mHeadImg.getWidth()*2);//加载图片
                            if(null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                                mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(path,mHeadImg.getWidth(),mHeadImg.getWidth(),mBitmap,null));
                            }
                            mHeadImg.setImageBitmap(mBitmap);
                            if(null != MineFragmentView.getInstance()){
                                MineFragmentView.getInstance().changeHead(mBitmap);
                            }
                            mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(mContext, "选择图片失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        }else if(requestCode == REAL_NAME_REQUEST){
            // Runs whatever result the real-name screen returns, and reloads the user by merchant
            // number with type 2 so the labels and mCheckState are rebuilt.
            if(null != WholeConfig.mUserInfo && null != WholeConfig.mUserInfo.getMerchant() && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                mPresenter.getUserInfo( WholeConfig.mUserInfo.getMerchant().getMerchantNo(), 2);
            }
        }
    }


    @Override
    public void changeHeadSuccess() {

    }

    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean, int type) {
        // Type 1 is the recommender lookup: an 11-digit number keeps its first three and last four
        // digits, with the middle four replaced by CommonUtils.getXing(4); numbers shorter than 11
        // leave the text unchanged.
        if(type == 1){
            if(null != bean && null != bean.getMerchant() && !TextUtils.isEmpty(bean.getMerchant().getPhoneNumber())){
                String phoneNumber = bean.getMerchant().getPhoneNumber();
                if(phoneNumber.length()>=11){
                    String str = phoneNumber.substring(0,3)+ CommonUtils.getXing(4)+phoneNumber.substring(7,11);
                    mTjrTxt.setText(str);
                }
            }
        }else if(type == 2){
            // Replaces the global cache before initData re-reads it, and initData then fetches the
            // recommender again if one is set.
            WholeConfig.mUserInfo = bean;
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are looked up by name on every click, matching the lookups used in initView.
        if(id == MResource.getIdByName(mContext,"id","head_layout")){
            // The head row opens LoginActivity directly, while the real-name row below goes
            // through OwnerUtils.pleaseLogin instead.
            if(!WholeConfig.mIsLogin){
                mContext.startActivity(new Intent(mContext,LoginActivity.class));
            } else {
                headClick();
            }

        }else if(id == MResource.getIdByName(mContext,"id","real_layout")){
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
            }else {
                // States 1 and 2 open a read-only text screen with no result expected; every other
                // state, including -1, opens RealName2Activity for a result so onActivityResult
                // can refresh the data.
                if(mCheckState == 1  || mCheckState == 2){
                    mContext.startActivity(new Intent(mContext,RealNameTxtActivity.class)
                    .putExtra("type",1));

                }else {

                    ((Activity)mContext).startActivityForResult(new Intent(mContext, RealName2Activity.class), REAL_NAME_REQUEST);
                }
            }
        }
    }
}
