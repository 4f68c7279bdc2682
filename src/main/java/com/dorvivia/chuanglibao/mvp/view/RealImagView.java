/*
 * Shows four photo slots numbered 1 to 4, takes each photo with the system camera and uploads it
 * one slot at a time through the presenter, then submits the whole list of uploaded names. On
 * inflation it filters the name list held in the global user info, keeps one name per slot digit
 * and loads those images from the file server into the matching ImageView. Tapping a slot opens a
 * confirm popup that records the slot in mRequs; confirming asks for the camera permission if
 * needed, otherwise it starts the camera with an output file for that slot. The camera result is
 * encoded and sent to the presenter, whose success callback draws the photo and swaps the slot's
 * name in mImagList, and a content description of "is" marks a slot as filled. Submit sends the
 * merchant id and mImagList, and the all-done callback marks the merchant as checking and returns
 * to the main screen.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.bean.RealUpOnBean;
import com.dorvivia.chuanglibao.bean.UpAllOnBean;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.RealImagContract;
import com.dorvivia.chuanglibao.mvp.presenter.RealImagPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Works as both the contract view called back by the presenter and the click listener for the four
 * slot images and the submit button.
 */
public class RealImagView extends BaseView implements RealImagContract.View, View.OnClickListener {

    /**
     * Must be set through setPresenter before any photo result or submit arrives, because both
     * call it with no null check.
     */
    private RealImagPresenter mPresenter;
    /**
     * Slot (1 to 4) of the popup opened last; onRequestPermissionsResult reads it to know which
     * camera capture to start once permission is granted.
     */
    private int mRequs = 0;
    public void setPresenter(RealImagPresenter presenter) {
        mPresenter = presenter;
    }
    public RealImagView(Context context) {
        super(context);
    }

    private View mView;
    /**
     * Built when the instance is created, so it depends on mContext already being set by the
     * BaseView constructor.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private ImageView img_z;
    private ImageView img_f;
    private ImageView img_n;
    private ImageView img_y;
    /**
     * Slot flags passed to the presenter and returned in updateSingleSuccess; the values match the
     * digits 1 to 4 at the end of each file name.
     */
    private static final int mFlag_Z = 1;
    private static final int mFlag_F = 2;
    private static final int mFlag_N = 3;
    private static final int mFlag_Y = 4;
    /**
     * Per-slot bitmaps, filled after a successful upload or read back from the ImageViews in
     * commit.
     */
    private Bitmap mBitmap1;
    private Bitmap mBitmap2;
    private Bitmap mBitmap3;
    private Bitmap mBitmap4;
    // 照片提示框 弹出
    private PopupWindow mPopupWindow;
    // 储存 拍照文件 1~4
    private File mFile1;
    /**
     * Set when a capture starts; a non-null file is what lets onActivityResult upload that slot.
     */
    private File mFile2;
    private File mFile3;
    private File mFile4;
    /**
     * Permission request code for the camera; it shares the value 1 with the camera request of
     * slot 1.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    /**
     * Edge size used to scale photos before encoding and as the width of the 400 by 520 server
     * images.
     */
    private static final int mSize = 400;
    // 存放图片名称的 array list
    private ArrayList<String> mImagList;

    @Override
    public View obtainRootView() {
        // Layout and view ids are looked up by name at runtime, so these resource names must exist
        // in the app that hosts this view.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_real_name"),null);
        // initData must run after initView, because initImage loads into the ImageViews that
        // initView binds.
        initView();
        initData();
        return mView;
    }
    private void initView(){

        // Slot 1 to 4 map to img_z, img_f, img_n and img_y in that order, the same order used by
        // onClick and the upSuccess methods.
        img_z = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","img_z"));
        img_f = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_f"));
        img_n = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_n"));
        img_y = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_y"));

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","img_z"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","img_f"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","img_n"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","img_y"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","submit"),this);
    }
    /**
     * Merchant id and number default to 0 and an empty string when the user has no merchant
     * record.
     */
    private int mId;
    private String mMerchantNo = "";
    private void initData(){
        if (WholeConfig.mUserInfo!=null) {
            // 取出已上传照片的名字
            // 删除 文件名标识中不带下划线的数据
            if(WholeConfig.mUserInfo.getImagelistUrl()!=null){
                // mImagList takes the list returned by getImagelistUrl, and later removals and
                // adds go to that list.
                mImagList = WholeConfig.mUserInfo.getImagelistUrl();
                if (mImagList!=null&&mImagList.size()>0){
                    for (int i = 0;i<mImagList.size();i++){
                        String url = mImagList.get(i);
                        // Takes the two characters before a four-character extension; for
                        // "abc_2.jpg" (length 9) that is substring(3,5) = "_2", which is kept,
                        // while "abc12.jpg" gives "12" and is removed. Names need at least six
                        // characters.
                        String mStr = url.substring(url.length()-6,url.length()-4);
                        if (!TextUtils.isEmpty(mStr)&&!mStr.contains("_")){
                            mImagList.remove(mImagList.get(i));
                            // Steps back one index after a removal so the entry that shifted into
                            // place i is checked too.
                            i--;
                        }
                    }
                }
            }
            // 有的时候商户没有上传过照片这里就是空的
            if (WholeConfig.mUserInfo.getMerchant()!=null) {
                // 有可能为空
                if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo()))
                    mMerchantNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                // Only read when a merchant record exists; commit sends it as the id of the bulk
                // upload.
                mId = WholeConfig.mUserInfo.getMerchant().getID();
            }
        }
        // 从图片url 里面取出标识 给固定的对应的 ImageView 设置属性
        initImage();

        // 6.0以上
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            // Asks for storage write access with request code 3; below Android 6.0 nothing is
            // asked, and the answer comes back in onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},3);
            }
        }
    }
    private void initImage(){
        // After this, mImagList is never null, which commit and findPlace rely on.
        if (mImagList == null) mImagList = new ArrayList<>();
        // 找出 之前已经上传成功的照片 的文件名字
        for (int i = 0; i < mImagList.size(); i++) {
            String url = mImagList.get(i);
            String mPicurl = UrlConfig.FileUrl + url;
            // 截取文件名中扩展名前的一位标识
            String tag = url.substring(url.length()-5,url.length()-4);
            // Removes every other entry with the same slot digit, so the first name seen for a
            // slot wins; for ["a_1.jpg","b_1.jpg"] only "a_1.jpg" stays and is loaded into img_z.
            for (int j = 0; j < mImagList.size(); j++) {
                // 1 2 3 4 四个标识 不应该包含相同的结果
                if (i!=j){
                    String url2 = mImagList.get(j);
                    String mTag2 = url2.substring(url2.length()-5,url2.length()-4);
                    if (mTag2.equals(tag)){
                        // 已有相同的对象被加入了进来 将其移除
                        mImagList.remove(j);
                        j--;
                    }
                }
            }
            // A digit other than 1 to 4 leaves the name in the list but loads no image.
            switch (tag){
                case "1":
                    Picasso.with(mContext).load(mPicurl).resize(mSize,520).into(img_z);
                    // "is" is the filled marker that commit tests through the content
                    // descriptions.
                    img_z.setContentDescription("is");
                    break;
                case "2":
                    Picasso.with(mContext).load(mPicurl).resize(mSize,520).into(img_f);
                    img_f.setContentDescription("is");
                    break;
                case "3":
                    Picasso.with(mContext).load(mPicurl).resize(mSize,520).into(img_n);
                    img_n.setContentDescription("is");
                    break;
                case "4":
                    Picasso.with(mContext).load(mPicurl).resize(mSize,520).into(img_y);
                    img_y.setContentDescription("is");
                    break;
            }


        }


    }


    /**
     * Must be forwarded from the hosting Activity; code 1 is the camera request from createPw and
     * code 3 is the storage request from initData.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1、相机 3、sd卡写入文件
        if (requestCode==TAKE_PHOTO_REQUEST_CODE){
            // 如果同意了权限 使用Intent打开相机应用程序
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                // 步骤一：创建存储照片的文件
                if (mRequs==1){
                    // Slot 1 capture, the same steps the popup button runs when permission already
                    // exists.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // File name is the integer id of the tip_z drawable followed by the slot
                    // digit, so its fifth-last character is the slot as read by initImage and
                    // findPlace.
                    mFile1 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"1.jpg");
                    Uri imageUri;
                    // From API 24, file URIs cannot be handed to other apps, so a FileProvider
                    // content URI with read permission is used instead.
                    if (Build.VERSION.SDK_INT>=24){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Authority is the package name string resource plus ".fileprovider".
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile1);
                    }else{
                        imageUri = Uri.fromFile(mFile1);
                    }
                    // With EXTRA_OUTPUT the camera writes the full photo to the file instead of
                    // returning a thumbnail in the result Intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ((Activity) mContext).startActivityForResult(intent, requestCode);
                }else if (mRequs==2){
                    // Slots 2 to 4 use mRequs as the activity request code, which equals the slot
                    // number, so onActivityResult can tell the slots apart.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    mFile2 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"2.jpg");
                    Uri    imageUri;
                    if (Build.VERSION.SDK_INT>=24){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile2);
                    }else{
                        imageUri = Uri.fromFile(mFile2);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ((Activity) mContext).startActivityForResult(intent, mRequs);
                }else if (mRequs==3){
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    mFile3 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"3.jpg");
                    Uri   imageUri;
                    if (Build.VERSION.SDK_INT>=24){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile3);
                    }else{
                        imageUri = Uri.fromFile(mFile3);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ((Activity) mContext).startActivityForResult(intent, mRequs);
                }else if (mRequs==4){
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    mFile4 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"4.jpg");
                    Uri      imageUri;
                    if (Build.VERSION.SDK_INT>=24){
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 通过FileProvider创建一个content类型的Uri，authority需与manifest中provider节点的authorities一致
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile4);
                    }else{
                        imageUri = Uri.fromFile(mFile4);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    ((Activity) mContext).startActivityForResult(intent, mRequs);
                }
            }else {
                // Any slot whose camera permission is refused only shows this toast and starts no
                // capture.
                showToast("Permission Denied");
            }
        }else if (requestCode==3){
            // Result of the storage request sent by initData.
            if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                showToast("\u76f8\u673a\u5df2\u83b7\u5f97\u6388\u6743\uff01");
            }else{
                showToast("\u76f8\u673a\u672a\u83b7\u5f97\u6388\u6743\uff01");
            }
        }

    }

    /**
     * title and resource fill the popup text and sample picture; requestCode is the slot number
     * and is kept in mRequs for the permission callback.
     */
    private void createPw(String title, int resource, final int requestCode) {
        mRequs = requestCode;
        View view= LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext,"layout","pw_tip"),null);
        TextView tip_title = (TextView)view.findViewById(MResource.getIdByName(mContext,"id","tip_title"));
        tip_title.setText(title);
        ImageView tip_photo = (ImageView)view.findViewById(MResource.getIdByName(mContext,"id","tip_photo"));
        tip_photo.setImageResource(resource);
        Button submit = (Button)view.findViewById(MResource.getIdByName(mContext,"id","submit"));
        // Popup is five sevenths of the screen width and half its height; on a 1080 by 1920 screen
        // that is 771 by 960 pixels, and true makes it focusable.
        mPopupWindow = new PopupWindow(view,mContext.getResources().getDisplayMetrics().widthPixels*5/7,mContext.getResources().getDisplayMetrics().heightPixels/2,true);
        mPopupWindow.setOutsideTouchable(false);//窗外不可点击
        // A background drawable is set so the popup handles touches and the back key as a dismiss.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否获取了相机权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Below Android 6.0 a missing camera permission starts nothing and the popup
                    // just closes.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                        // 6.0以上 动态申请相机权限
                        ActivityCompat.requestPermissions((Activity) mContext,new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
                    }
                } else {
                    // Permission granted: the slot chosen when the popup opened picks which file
                    // and request code the capture uses.
                    if (requestCode==1){
                        //步骤2：创建一个Intent内容去开启系统相机
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        mFile1 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"1.jpg");
                        Uri imageUri  ;
                        if (Build.VERSION.SDK_INT>=24){
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // 通过FileProvider创建一个content类型的Uri，authority需与manifest中provider节点的authorities一致
                            imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile1);
                        }else{
                            imageUri = Uri.fromFile(mFile1);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        ((Activity) mContext).startActivityForResult(intent, requestCode);
                    } else if (requestCode==2){
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        mFile2 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"2.jpg");
                        Uri imageUri  ;
                        if (Build.VERSION.SDK_INT>=24){
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile2);
                        }else{
                            imageUri = Uri.fromFile(mFile2);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        ((Activity) mContext).startActivityForResult(intent, requestCode);
                    } else if (requestCode==3){
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        mFile3 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"3.jpg");
                        Uri imageUri   ;
                        if (Build.VERSION.SDK_INT>=24){
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile3);
                        }else{
                            imageUri = Uri.fromFile(mFile3);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        ((Activity) mContext).startActivityForResult(intent, requestCode);
                    } else if (requestCode == 4) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        mFile4 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"4.jpg");
                        Uri imageUri  ;
                        if (Build.VERSION.SDK_INT>=24){
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile4);
                        }else{
                            imageUri = Uri.fromFile(mFile4);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        ((Activity) mContext).startActivityForResult(intent, requestCode);
                    }
                }
                // Runs on every path, so the popup closes whether a capture starts, a permission
                // request goes out or nothing happens.
                mPopupWindow.dismiss();
            }
        });
        // Dims the screen behind the popup; the dismiss listener below sets it back to full
        // opacity.
        CommonUtils.backgroundAlpha(mContext,0.7f);  //透明度
        mPopupWindow.showAtLocation(mView, Gravity.CENTER,0,0);
        //popupWindow消失屏幕变为不透明
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the background on any dismiss, including the back key.
                CommonUtils.backgroundAlpha(mContext,1f);
            }
        });
    }

    // 处理 拍完 照片的数据
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1、处理 相机的返回结果
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Each slot returns once its upload starts.
            if (mFile1!=null) {
                // Reads the captured file scaled to 400 by 400 and encodes it as Base64; the bean
                // carries that text, the slot digit and the merchant number.
                RealUpOnBean  upBean = new RealUpOnBean(ReadImgToBinary2.imgToBase64(mFile1.getAbsolutePath(),mSize,mSize,mBitmap1,null),"1",mMerchantNo);
                // The presenter reports back through updateSingleSuccess with this flag, which is
                // when the ImageView and name list are updated.
                mPresenter.updateSingle(upBean,mFlag_Z);
                return;
            }
        }else if (requestCode==2&&resultCode==Activity.RESULT_OK){
            if (mFile2!=null){
                RealUpOnBean  upBean2 = new RealUpOnBean(ReadImgToBinary2.imgToBase64(mFile2.getAbsolutePath(),mSize,mSize,mBitmap2,null),"2",mMerchantNo);
                mPresenter.updateSingle(upBean2,mFlag_F);
                return;
            }
        }else if (requestCode==3&&resultCode==Activity.RESULT_OK){
            if (mFile3!=null){
                RealUpOnBean  upBean3 = new RealUpOnBean(ReadImgToBinary2.imgToBase64(mFile3.getAbsolutePath(),mSize,mSize,mBitmap3,null),"3",mMerchantNo);
                mPresenter.updateSingle(upBean3,mFlag_N);
                return;
            }
        }else if (requestCode==4&&resultCode==Activity.RESULT_OK){
            if (mFile4!=null){
                 RealUpOnBean  upBean4 = new RealUpOnBean(ReadImgToBinary2.imgToBase64(mFile4.getAbsolutePath(),mSize,mSize,mBitmap4,null),"4",mMerchantNo);
                mPresenter.updateSingle(upBean4,mFlag_Y);
                return;
            }
        }
        // Reached when a slot's file is null or the request code is none of 1 to 4; a cancelled
        // capture stops here.
        if (resultCode != Activity.RESULT_OK) return;
        // 从 url集合里面移除与请求码标识相同的图片数据
        if (mImagList!=null&&mImagList.size()>0){
            // Removes names whose slot digit equals the request code, so a name with that slot is
            // no longer sent by commit.
            for (int i = 0;i<mImagList.size();i++){
                String url = mImagList.get(i);
                // 截取文件名中扩展名前的一位标识
                String mTag3 = url.substring(url.length()-5,url.length()-4);
                if (mTag3.equals(""+requestCode)){
                    // Removing at i shifts the next entry into i, and the loop then moves past it
                    // without checking it.
                    mImagList.remove(i);
                }
            }
        }
    }
    // 拍照文件存放目录（应用专属目录）
    private File photoDir(){
        // App-specific pictures folder on external storage; when that is unavailable (null), falls
        // back to the storage root.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : Environment.getExternalStorageDirectory();
    }
    private void upSuccess1(){
        // A null file means no capture was started for slot 1, so an empty file is created at the
        // slot path and decoded for display.
        if (mFile1==null){
            mFile1 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"1.jpg");
            try {
                // createNewFile returns false when the file already exists, which takes the
                // failure branch and shows the retake toast.
                boolean result = mFile1.createNewFile();
                if (result) {
                    String absolutePath = mFile1.getAbsolutePath();
                    showToast("\u4fdd\u5b58\u6210\u529f");
                    // Decodes the file at the ImageView's current size, which is why the view must
                    // already be laid out.
                    mBitmap1 = ReadImgToBinary2.getBitmap(absolutePath,img_z.getWidth(),img_z.getHeight());
                    img_z.setImageBitmap(mBitmap1);
                    img_z.setContentDescription("is");
                }else{
                    // "z" marks slot 1 as still empty for the check in commit.
                    img_z.setContentDescription("z");
                    showToast("\u4fdd\u5b58\u5931\u8d25\uff01\u8bf7\u91cd\u65b0\u62cd\u7167");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else{
            // Normal path after a capture: shows the photo just taken and marks the slot filled.
            String absolutePath = mFile1.getAbsolutePath();
            mBitmap1 = ReadImgToBinary2.getBitmap(absolutePath,img_z.getWidth(),img_z.getHeight());
            img_z.setImageBitmap(mBitmap1);
            img_z.setContentDescription("is");
        }
    }
    /**
     * Same steps as upSuccess1 for slot 2 and img_f, with "f" as the empty marker.
     */
    private void upSuccess2(){
        if (mFile2 == null) {
            mFile2 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"2.jpg");
            try {
                boolean  result = mFile2.createNewFile();
                if (result) {
                    String absolutePath = mFile2.getAbsolutePath();
                    mBitmap2 = ReadImgToBinary2.getBitmap(absolutePath,img_f.getWidth(),img_f.getHeight());
                    img_f.setImageBitmap(mBitmap2);
                    img_f.setContentDescription("is");
                }else{
                    img_f.setContentDescription("f");
                    showToast("\u4fdd\u5b58\u5931\u8d25\uff01\u8bf7\u91cd\u65b0\u62cd\u7167");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mBitmap2 = ReadImgToBinary2.getBitmap(mFile2.getAbsolutePath(),img_f.getWidth(),img_f.getHeight());
            img_f.setImageBitmap(mBitmap2);
            img_f.setContentDescription("is");
        }
    }
    /**
     * Same steps as upSuccess1 for slot 3 and img_n, with "n" as the empty marker.
     */
    private void upSuccess3(){
        if (mFile3 == null) {
            mFile3 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"3.jpg");
            try {
                boolean  result = mFile3.createNewFile();
                if (result) {
                    String absolutePath = mFile3.getAbsolutePath();
                    mBitmap3 = ReadImgToBinary2.getBitmap(absolutePath,img_n.getWidth(),img_n.getHeight());
                    img_n.setImageBitmap(mBitmap3);
                    img_n.setContentDescription("is");
                }else{
                    img_n.setContentDescription("n");
                    showToast("\u4fdd\u5b58\u5931\u8d25\uff01\u8bf7\u91cd\u65b0\u62cd\u7167");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mBitmap3 = ReadImgToBinary2.getBitmap(mFile3.getAbsolutePath(),img_n.getWidth(),img_n.getHeight());
            img_n.setImageBitmap(mBitmap3);
            img_n.setContentDescription("is");
        }
    }
    /**
     * Same steps as upSuccess1 for slot 4 and img_y, with "y" as the empty marker.
     */
    private void upSuccess4(){
        if (mFile4 == null) {
            mFile4 = new File(photoDir(), MResource.getIdByName(mContext,"drawable","tip_z")+"4.jpg");
            try {
                boolean    result = mFile4.createNewFile();
                if (result) {
                    String absolutePath = mFile4.getAbsolutePath();
                    mBitmap4 = ReadImgToBinary2.getBitmap(absolutePath,img_y.getWidth(),img_y.getHeight());
                    img_y.setImageBitmap(mBitmap4);
                    img_y.setContentDescription("is");
                }else {
                    img_y.setContentDescription("y");
                    showToast("\u4fdd\u5b58\u5931\u8d25\uff01\u8bf7\u91cd\u65b0\u62cd\u7167");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mBitmap4 = ReadImgToBinary2.getBitmap(mFile4.getAbsolutePath(),img_y.getWidth(),img_y.getHeight());
            img_y.setContentDescription("is");
            img_y.setImageBitmap(mBitmap4);
        }
    }
    // 从集合里面 移除与当前上传图片标识相同的文件名
    private void findPlace(int pos){
        // Removes only the first name whose slot digit equals pos; initImage already left at most
        // one per slot.
        for ( int i = 0;i<mImagList.size();i++){
            String url = mImagList.get(i);
            String mTag = url.substring(url.length()-5,url.length()-4);
            if (mTag.equals(""+pos)){
                mImagList.remove(i);
                return;
            }
        }
    }

    // 根据传过来的标识判断是哪一张图像上传成功  标识是 1、2、3、4
    @Override
    public void updateSingleSuccess(int pos, String url) {
        // 从 本地url 移除掉旧的图片 再加入上传成功的图片
        if (pos == mFlag_Z){
            upSuccess1();
            findPlace(1);
        }else if (pos == mFlag_F){
            upSuccess2();
            findPlace(2);
        }else if (pos ==mFlag_N){
            upSuccess3();
            findPlace(3);
        }else if (pos == mFlag_Y){
            upSuccess4();
            findPlace(4);
        }
        // The server's new name is added last; an empty name leaves that slot with no entry in the
        // list.
        if (!TextUtils.isEmpty(url))
        mImagList.add(url);
    }

    @Override
    public void updateAllSuccess() {
        // Check state 1 is set locally so a later commit finishes the screen instead of uploading
        // again.
        if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null)
        WholeConfig.mUserInfo.getMerchant().setCheckState(1);
        // Sends a broadcast with action "UserInfo" before the main screen starts.
        Intent intent = new Intent("UserInfo");
        mContext.sendBroadcast(intent);
        // Starts MainActivity, then closes this screen's Activity.
        mContext.startActivity(new Intent(mContext,MainActivity.class));
        ((Activity)mContext).finish();
    }

    private void commit(){
        if (WholeConfig.mUserInfo!=null&&WholeConfig.mUserInfo.getMerchant()!=null){
            // Check state 1 or 2 closes the screen without uploading anything.
            if (WholeConfig.mUserInfo.getMerchant().getCheckState()== 2||WholeConfig.mUserInfo.getMerchant().getCheckState()==1){
                ((Activity)mContext).finish();
                return;
            }
        }
        try {
            // Reads back what each ImageView shows; if a drawable is not a BitmapDrawable the cast
            // throws, the rest are skipped and the older bitmaps stay.
            mBitmap1 = ((BitmapDrawable)img_z.getDrawable()).getBitmap();
            mBitmap2 = ((BitmapDrawable)img_f.getDrawable()).getBitmap();
            mBitmap3 = ((BitmapDrawable)img_n.getDrawable()).getBitmap();
            mBitmap4 = ((BitmapDrawable)img_y.getDrawable()).getBitmap();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each check pairs a bitmap with a slot still marked as empty ("z", "f", "n" or "y"), and
        // only the first such slot gets its toast.
        if (mBitmap1!=null&&img_z.getContentDescription().equals("z")){
            showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247");
        }else if (mBitmap2!=null&&img_f.getContentDescription().equals("f")){
            showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u53cd\u9762\u7167\u7247");
        }else if (mBitmap3!=null&&img_n.getContentDescription().equals("n")){
            showToast("\u8bf7\u4e0a\u4f20\u624b\u62ff\u8eab\u4efd\u8bc1\u7167\u7247");
        }else if (mBitmap4!=null&&img_y.getContentDescription().equals("y")) {
            showToast("\u8bf7\u4e0a\u4f20\u94f6\u884c\u5361\u6b63\u9762\u7167\u7247");
        }else {
            // 提交全部图片
            if (mImagList!=null){
                // Sends the merchant id as text with the current list of uploaded names; success
                // comes back through updateAllSuccess.
                UpAllOnBean upOnBean =  new UpAllOnBean(""+mId,mImagList);
                mPresenter.updateAll(upOnBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 显示提示框
        int id = v.getId();
        // Each slot opens the popup with its own title, sample picture and slot number 1 to 4.
        if(id==MResource.getIdByName(mContext,"id","img_z")){
            createPw("\u672c\u4eba\u8eab\u4efd\u8bc1\u6b63\u9762",MResource.getIdByName(mContext,"drawable","tip_z"),1);
        }else if (id==MResource.getIdByName(mContext,"id","img_f")){
            createPw("\u672c\u4eba\u8eab\u4efd\u8bc1\u53cd\u9762",MResource.getIdByName(mContext,"drawable","tip_f"),2);
        }else if (id==MResource.getIdByName(mContext,"id","img_n")){
            createPw("\u624b\u6301\u8eab\u4efd\u8bc1\u7167",MResource.getIdByName(mContext,"drawable","tip_n"),3);
        }else if (id==MResource.getIdByName(mContext,"id","img_y")){
            createPw("\u7ed3\u7b97\u94f6\u884c\u5361\u6b63\u9762",MResource.getIdByName(mContext,"drawable","tip_y"),4);
        }else if (id==MResource.getIdByName(mContext,"id","submit")){
            // 提交服务器
            commit();
        }
    }
}
