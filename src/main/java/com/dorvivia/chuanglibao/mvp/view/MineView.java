/*
 * Builds and drives the profile screen. obtainRootView inflates the layout, binds its widgets and
 * click handlers, then fills them from the shared WholeConfig.mUserInfo and sets up
 * pull-to-refresh. Requests go out through MinePresenter for user info, avatar changes and version
 * checks, and the answers come back through the MineContract.View callbacks getUserSuccess and
 * CheckUpdateBack, which update the same widgets. Login state and user info live in static
 * WholeConfig fields, which this class reads and also clears on logout. The host must call
 * setPresenter before the view is built, forward onCreate and onDestroy for the broadcast
 * receiver, and forward permission and activity results so the camera, gallery and phone flows can
 * finish.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.activity.CardManagerActivity;
import com.dorvivia.chuanglibao.activity.ChangePwdActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.MyRateActivity;
import com.dorvivia.chuanglibao.activity.RealName2Activity;
import com.dorvivia.chuanglibao.activity.RealNameTxtActivity;
import com.dorvivia.chuanglibao.activity.TeamActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.activity.XinYongActivity;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MineFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MineContract;
import com.dorvivia.chuanglibao.mvp.presenter.MinePresenter;
import com.dorvivia.chuanglibao.utils.AppInnerDownLoder;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("WrongConstant")
public class MineView extends BaseView implements MineContract.View, View.OnClickListener {
    private LayoutInflater mInflater;
    private MinePresenter mPresenter;
    private View mView;
    private Bitmap mBitmap;
    /**
     * Target file for a camera capture. It is set just before the camera is launched and read back
     * in onActivityResult once the camera has written to it.
     */
    private File mFile;
    /**
     * Used both for the camera permission request and for the capture itself;
     * onRequestPermissionsResult and onActivityResult branch on it.
     */
    private static final int REQUEST_CODE = 100;    //拍照code
    /**
     * Used both for the storage permission request and for the gallery pick, so a grant can go
     * straight on to opening the picker.
     */
    private static final int CODE_GALLERY_REQUEST = 200;//相册code
    private ImageView mHeadImg;
    private TextView mName;
    private TextView mPhone;
    /**
     * Guards the receiver so that repeated onCreate or onDestroy calls neither register it twice
     * nor unregister it while it is not registered.
     */
    private boolean mIsRegist = false;
    private TextView mStateText;
    /**
     * Review state last read by refreshUserData; it stays -1 until user info with a merchant has
     * been seen.
     */
    private int mState = -1;
    /**
     * Unmasked referrer number. tjrInfo fills it, and tuiJian and the code 2 permission branch
     * dial it.
     */
    private String mTuiJianPhone = "";
    private MineFragment mFragment;
    private PercentRelativeLayout mRealLay;
    private PercentRelativeLayout mRateLay;//费率
    private PercentRelativeLayout mCardManaLay;//银行管理
    private PullToRefreshScrollView mScrollView;
    private TextView mLevel;
    private View mTransView;
    private TextView mVersionTxt;
    private PercentRelativeLayout mXinYongLay;
    private TextView mTuiJianRen;//我的推荐人
    private Dialog mPhoneDialog;
    private Dialog mTjrDialog;
    /**
     * Customer-service number. initData loads it from phone_kefu, and any entry picked in
     * playPhone replaces it.
     */
    private String mKeFuPhone = "";
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time-of-day text for the pull-to-refresh header. It is taken when the object is built and
     * renewed on each pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));

    public MineView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setPresenter(MinePresenter presenter, MineFragment fragment) {
        // Both must be set before obtainRootView runs, because refreshUserData may call mPresenter
        // and the camera, gallery and phone flows start activities through mFragment.
        this.mPresenter = presenter;
        mFragment = fragment;
    }

    /**
     * 注册广播接收器
     * */
    public void onCreate(){
        // Registering the same receiver twice is avoided by checking and setting the flag before
        // the call.
        if(!mIsRegist){
            mIsRegist = true;
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("UserInfo");
            mContext.registerReceiver(mBroadcastReceiver, mIntentFilter);
        }
    }

    /**
     * 解除广播接收器
     * */
    public void onDestroy(){
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag is checked first.
        if(mIsRegist){
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * 得到View视图
     * */
    @Override
    public View obtainRootView() {
        // initView must run before initData, because initData writes into the widgets that
        // initView looks up.
        mView = mInflater.inflate(MResource.getIdByName(mContext,"layout","fragment_5_2"), null);
        initView();
        initData();
        return mView;
    }

    /**
     * 初始化View空间
     * */
    private void initView() {
        // View ids are resolved by name at runtime through MResource.getIdByName, not through
        // generated R constants.
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","trans"));
        mLevel = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","level"));
        mScrollView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scollview"));
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","head_img"));
        mName = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","name"));
        mPhone = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","phone"));
        mTuiJianRen = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "txt_tjr"));
        mStateText = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","state"));
        mVersionTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "version_txt"));
        mRealLay = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","real_layout"));
        mXinYongLay = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","xinyong_layout"));
        mRateLay = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","my_rate"));
        mCardManaLay = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","car_manager_layout"));
        // Every clickable row routes to this.onClick, which tells the rows apart by their resolved
        // ids.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","right_layout"),this);
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","head_img"),this);//头像切换
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","my_rate"),this);//设置费率
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","real_layout"),this);//实名认证
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","play_phone_layout"),this);//联系客服
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","help_layout"),this);//帮助中心
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","version"),this);//版本升级
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","car_manager_layout"),this);//银行卡管理
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","tuijian_layout"),this);//手机推荐人
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","exit_btn"),this);//退出登录
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","change_pwd"),this);//修改密码
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","xinyong_layout"),this);//信用卡
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","exit"),this);//退出登录
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","about_us_layout"),this);//关于我们
        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","my_team_layout"),this);//我的团队
    }

    /**
     * 初始化数据
     * */
    private void initData() {
        // Default service number until playPhone picks another one.
        mKeFuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_kefu"));
        // The cast requires mContext to be an Activity. A positive status-bar height makes the
        // spacer visible and sizes it to the full screen width by that height, so the content
        // starts below the status bar.
        int height = CommonUtils.getStatusBarHeight((Activity) mContext);
        if(height > 0){
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth,height);
            mTransView.setLayoutParams(params);
        }
        // When no version name is found, the label keeps its text from the layout.
        String audit = CommonUtils.getVersionName(mContext);
        if(!TextUtils.isEmpty(audit)){
            mVersionTxt.setText(audit);
        }
        // levelValue is 1-based: levelValue 3 shows levels[2]. A value of 0, a negative value or
        // one larger than the array leaves the label untouched.
        String[] levels = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "level"));
        if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null){
            UserInfoOutBean.Merchant merchant = WholeConfig.mUserInfo.getMerchant();
            int levelValue = merchant.getLevelValue();
            if(levelValue >= 1 && levelValue <= levels.length){
                mLevel.setText("等级：" + levels[levelValue - 1]);
            }
        }
        // Without cached user info the header stays as the layout defines it until a refresh or a
        // broadcast fills it.
        if(WholeConfig.mUserInfo != null){
            refreshUserData();
        }
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        // Only pull-down is enabled, which is why onPullUpToRefresh is left empty.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The header time is renewed before the request, so it shows when the pull
                // started.
                mLastUpdateTime = mDateFormat2.format(new Date(System
                        .currentTimeMillis())); // 获取系统时间
                CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                /**获取用户信息*/
                if(WholeConfig.mUserInfo != null){
                    // There are three outcomes. With a merchant number and a network, the scroll
                    // view goes to the presenter along with the request. Without a network, or
                    // without a merchant number, onRefreshComplete is called here, because the
                    // pull-to-refresh header otherwise stays in its refreshing state.
                    if(WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        String mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                        if (NetUtil.isConnectionNet(mContext)) {
                            if (!TextUtils.isEmpty(mchtNo)) {
                                mPresenter.getUserInfo(mchtNo, 1, mScrollView);
                            }
                        } else {
                            ToastUtils.showToast(mContext, "当前无网络连接");
                            mScrollView.onRefreshComplete();
                        }
                    }else{
                        mScrollView.onRefreshComplete();
                    }
                }else{
                    // Without cached user info, the mchtNo preference is used instead. Logout
                    // writes an empty string there, so a pull after logout ends without a request.
                    String mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
                    if (NetUtil.isConnectionNet(mContext)) {
                        if (!TextUtils.isEmpty(mchtNo)) {
                            mPresenter.getUserInfo(mchtNo, 1, mScrollView);
                        } else {
                            mScrollView.onRefreshComplete();
                        }
                    } else {
                        ToastUtils.showToast(mContext, "当前无网络连接");
                        mScrollView.onRefreshComplete();
                    }
                }
            }
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        // Runs last, after the rows have been found, so the switch can hide them.
        hide();//根据开关判断隐藏功能
    }

    /**
     * 根据开关判断隐藏功能
     * */
    private void hide() {
        // When AppConfig.ISHIDE is set, the real-name, credit-card, rate and bank-card rows are
        // hidden. Their click handlers stay registered.
        if(AppConfig.ISHIDE){
            mRealLay.setVisibility(View.GONE);
            mXinYongLay.setVisibility(View.GONE);
            mRateLay.setVisibility(View.GONE);
            mCardManaLay.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新用户内容
     * */
    public void refreshUserData(){
        // Reads only the shared WholeConfig.mUserInfo, so callers must store new data there first,
        // as getUserSuccess does for type 1.
        UserInfoOutBean.Data bean = WholeConfig.mUserInfo;
        if(bean == null || bean.getMerchant()== null){
            return;
        }
        UserInfoOutBean.Merchant merchant = bean.getMerchant();
        // States other than 0, 1, 2, 3 and 5 leave the label's text and color as they were.
        mState = merchant.getCheckState();
        // 状态 0:未提交 1:审核中 2:审核通过 3、5:审核失败
        if(mState == 1){
            mStateText.setText("审核中");
            mStateText.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
        }else if(mState == 2){
            mStateText.setText("审核通过");
            mStateText.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","green")));
        }else if(mState == 3 || mState == 5){
            mStateText.setText("审核失败");
            mStateText.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
        }else if(mState == 0){
            mStateText.setText("未提交");
            mStateText.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","red")));
        }
        // The avatar URL is UrlConfig.FileUrl joined directly to the stored image path. Picasso
        // scales the image to 400 by 400, center-crops it and falls back to head_default on error.
        // With no image path, the view keeps what it already showed.
        if(!TextUtils.isEmpty(merchant.getHeadImage()) && !TextUtils.isEmpty(UrlConfig.FileUrl)){
            Picasso.with(mContext)
                    .load(UrlConfig.FileUrl+merchant.getHeadImage())
                    .resize(400,400)
                    .centerCrop()
                    .error(MResource.getIdByName(mContext,"drawable","head_default"))
                    .into(mHeadImg);
        }
        // An empty name clears and hides the name view, so stale text from an earlier user does
        // not remain.
        if(!TextUtils.isEmpty(merchant.getName())){
            mName.setText(merchant.getName());
            mName.setVisibility(View.VISIBLE);
        }else{
            mName.setText("");
            mName.setVisibility(View.GONE);
        }
        // Unlike the name, an empty phone number neither clears nor hides the view.
        if(!TextUtils.isEmpty(merchant.getPhoneNumber())){
            mPhone.setText(merchant.getPhoneNumber());
            mPhone.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(merchant.getRecommendNo())){
            // Type 2 asks for the referrer's own record. The answer reaches getUserSuccess, which
            // passes it to tjrInfo to build the masked referrer line.
            mPresenter.getUserInfo(merchant.getRecommendNo(),2,mScrollView);
        }
        //推荐信息显示
        else{
            mTuiJianRen.setText("未有推荐人");
        }
    }

    /**
     * 头像点击事件
     * */
    private void headClick() {
        // Reuses the dialog_choose layout: play starts the camera flow and choose starts the
        // gallery flow. Each one dismisses the dialog after starting its flow.
        View view = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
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

    /**
     * 选择相册图片
     * */
    private void choose(){
        // The picker is started from mFragment, so its result arrives at the fragment under
        // CODE_GALLERY_REQUEST. Without the permission, Android M and later ask for read and write
        // storage under that same code; below M no request is made, since permissions there are
        // granted at install time.
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(permission == PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            mFragment.startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // 申请权限
                ActivityCompat.requestPermissions((Activity) mContext,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_GALLERY_REQUEST);
            }
        }
    }

    /**
     * 拍摄照片
     * */
    private void play() {
        // Camera and read storage are requested together under REQUEST_CODE.
        // onRequestPermissionsResult then starts the capture itself if the first permission, the
        // camera, is granted.
        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if(permission != PackageManager.PERMISSION_GRANTED){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                //申请相机权限
                ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }
        }else{
            Uri imageUri = null;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the integer returned by getIdByName for drawable back, followed by
            // head.jpg, in the external storage root. onActivityResult rebuilds this same name
            // when mFile is null.
            mFile = new File(Environment.getExternalStorageDirectory(),
                    MResource.getIdByName(mContext,"drawable","back") + "head.jpg");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                //7.0及以上通过FileProvider共享文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(
                        MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile);
            }else{
                imageUri = Uri.fromFile(mFile);
            }
            // With EXTRA_OUTPUT set, the camera writes the image into mFile and does not return it
            // in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            mFragment.startActivityForResult(intent,REQUEST_CODE);
        }
    }

    /**
     * 权限申请返回结果
     * */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each branch checks only grantResults[0], the first permission of its request: the camera
        // for REQUEST_CODE and read storage for CODE_GALLERY_REQUEST.
        if (requestCode == REQUEST_CODE) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Uri imageUri = null;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // In this grant path the file name ends in head_default.png. mFile keeps the path,
                // so the non-null branch of onActivityResult reads this file.
                mFile = new File(Environment.getExternalStorageDirectory(),
                        MResource.getIdByName(mContext,"drawable","back") + "head_default.png");
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    //7.0及以上通过FileProvider共享文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(
                            MResource.getIdByName(mContext,"string","packagename"))+".fileprovider", mFile);
                }else{
                    imageUri = Uri.fromFile(mFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
                mFragment.startActivityForResult(intent,REQUEST_CODE);
            }
        }else if(requestCode == CODE_GALLERY_REQUEST){
            // Opens the same picker as choose, here setting the data and the image type together.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mFragment.startActivityForResult(intent, CODE_GALLERY_REQUEST);
            }
        }else if(requestCode == 2){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //用户同意使用call
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mTuiJianPhone);
                intent.setData(data);
                mContext.startActivity(intent);
            }else{
                showToast("Permission Denied");
            }
        }else if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //用户同意使用call
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + mKeFuPhone);
                intent.setData(data);
                mContext.startActivity(intent);
            }else{
                showToast("Permission Denied");
            }
        }
    }

    /**
     * 拍摄完获取照片后调用返回值
     * */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // The camera writes its result into mFile through EXTRA_OUTPUT, so the returned intent
        // carries no image. When this instance launched the capture, mFile still points at that
        // file and the else branch reads it. If mFile is null, the file is rebuilt from the same
        // name pattern and read when the camera saved a non-empty photo there. Otherwise the
        // retry toast is shown.
        if(requestCode == REQUEST_CODE&&resultCode == Activity.RESULT_OK){
            if(mFile == null) {
                mFile = new File(Environment.getExternalStorageDirectory(),
                        MResource.getIdByName(mContext, "drawable", "back") + "head.jpg");
                try {
                    if (mFile.exists() && mFile.length() > 0) {
                        String path = mFile.getAbsolutePath();
                        // The decode target is twice the avatar view's width in both directions;
                        // for example, a 120-pixel-wide view requests 240 by 240.
                        mBitmap = ReadImgToBinary2.getBitmap(path, mHeadImg.getWidth() * 2, mHeadImg.getWidth() * 2);
                        mHeadImg.setImageBitmap(mBitmap);
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
                            if (!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                                // The upload needs a merchant number; without one, the new avatar
                                // is only shown locally. The Base64 string is built from the file
                                // path, the view width for both sides and the decoded bitmap.
                                mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mHeadImg.getWidth(),
                                        mHeadImg.getWidth(), mBitmap, null));
                            }
                        }
                    } else {
                        // Reached when the rebuilt file is missing or empty, which means the
                        // camera saved nothing there.
                        showToast("保存失败！请重新拍照");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                String path = mFile.getAbsolutePath();
                // This branch uses twice the view height for the second size, where the other
                // branches use the width.
                mBitmap = ReadImgToBinary2.getBitmap(path,mHeadImg.getWidth()*2,mHeadImg.getHeight()*2);
                mHeadImg.setImageBitmap(mBitmap);
                mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null){
                    if(!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                        mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mHeadImg.getWidth(),
                                mHeadImg.getWidth(), mBitmap, null));
                    }
                }
            }
        }else if(requestCode == CODE_GALLERY_REQUEST&&resultCode == Activity.RESULT_OK){
            // A null result intent leaves the avatar unchanged without a message.
            if(data != null){
                try {
                    Uri selectImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // The media store's DATA column supplies the file path for the picked URI. The
                    // finally block closes the cursor whether or not decoding succeeds.
                    Cursor c = mContext.getContentResolver().query(selectImage, filePathColumns, null, null, null);
                    try {
                    // A null cursor, or one with no row, makes these calls throw. The exception
                    // goes to the outer catch, which tries the raw URI path.
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.getString(columnIndex);

                    mBitmap = ReadImgToBinary2.getBitmap(imagePath, mHeadImg.getWidth() * 2,
                            mHeadImg.getWidth() * 2);
                    mHeadImg.setImageBitmap(mBitmap);
                    mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null){
                        if(!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                            mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(imagePath, mHeadImg.getWidth(),
                                    mHeadImg.getWidth(), mBitmap, null));
                        }
                    }
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 查询媒体库失败时直接使用Uri的路径
                    try {
                        // Fallback: the URI's own path component is used as a file path. If that
                        // fails as well, the user sees the selection-failed toast.
                        String path = data.getData().getPath();
                        mBitmap = ReadImgToBinary2.getBitmap(path, mHeadImg.getWidth() * 2, mHeadImg.getWidth() * 2);
                        if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null){
                            if(!TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())){
                                mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(path, mHeadImg.getWidth(),
                                        mHeadImg.getWidth(), mBitmap, null));
                            }
                        }
                        mHeadImg.setImageBitmap(mBitmap);
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(mContext, "选择图片失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void changeHeadSuccess() {

    }

    /**
     *根据是否实名展示推荐人
     * */
    private void tjrInfo(UserInfoOutBean.Data bean) {
        // Masks the referrer's name. A two-character name keeps the first character plus one star.
        // A longer name keeps its first and last characters with CommonUtils.getXing(length - 2)
        // between them, so a four-character name gets getXing(2) in the middle. A one-character
        // name is shown unchanged.
        String tName = "";
        String tPhone = "";
        if(bean != null && bean.getMerchant() != null){
            if(!TextUtils.isEmpty(bean.getMerchant().getName())){
                tName = bean.getMerchant().getName();
                if(tName != null && tName.length()>0){
                    int length = tName.length();
                    if(length == 2){
                        tName = tName.substring(0,1)+"*";
                    }else if(length > 2){
                        tName = tName.substring(0,1)+ CommonUtils.getXing(length-2)+tName.substring(length-1,length);
                    }
                }else{
                    tName = "";
                }
            }
            if(!TextUtils.isEmpty(bean.getMerchant().getPhoneNumber())){
                String phone = bean.getMerchant().getPhoneNumber();
                if(!TextUtils.isEmpty(phone)){
                    // The unmasked number is stored for dialling before the display copy is
                    // masked.
                    mTuiJianPhone = phone;
                }
                int phoneLength = phone.length();
                // Keeps the first three and last four characters with getXing(length - 7) between
                // them; an 11-digit number gets getXing(4). The masking expects at least seven
                // characters.
                tPhone = phone.substring(0,3)+CommonUtils.getXing(phoneLength-7)+phone.substring(phoneLength-4,phoneLength);
            }
        }
        // The name and the phone are joined by two tabs; either part may be empty, for example
        // when the referrer has no name on record.
        mTuiJianRen.setText(tName+"\t\t"+tPhone);
    }

    /**
     * 获取用户信息后调用
     * @param type 1获取用户信息 2获取推荐人手机号
     * */
    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean, int type) {
        // Type 1 is the user's own record: it marks the session as logged in, replaces the shared
        // user info and redraws, which may start the type 2 referrer request. Type 2 only fills
        // the referrer line and changes no shared state.
        if(type == 1){
            WholeConfig.mIsLogin = true;
            WholeConfig.mUserInfo = bean;
            refreshUserData();
        }else if(type == 2){
            tjrInfo(bean);
        }
    }

    /**检测版本返回*/
    @Override
    public void CheckUpdateBack(final String UpdateContent, final String UpdateType, final String VersionNumber, final String UpdateUrl) {
        // The dialog is shown only when both version names are non-empty and differ as strings,
        // and UpdateType is 1 or 2. For example, local 1.0.2 against server 1.0.3 with type 2
        // shows it, while matching versions or any other type return silently.
        String audit = CommonUtils.getVersionName(mContext);
        if(!TextUtils.isEmpty(audit) && !TextUtils.isEmpty(VersionNumber) && !audit.equals(VersionNumber)){
            if(!TextUtils.isEmpty(UpdateType) && ("1".equals(UpdateType) || "2".equals(UpdateType))){}else{return;}
            // Reuses the login notice layout, retitled and relabelled for the update prompt; the
            // default text is used when the server sends no update content.
            final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, MResource.getIdByName(mContext, "layout", "dialog_login_notice"), false);
            final TextView sure = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "login"));
            TextView cancle = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cancle"));
            final TextView cotent = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "cotent"));
            TextView title = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "title"));
            title.setText("更新提示");
            if(!TextUtils.isEmpty(UpdateContent)){
                cotent.setText(UpdateContent);
            }else{
                cotent.setText("发现新版本，是否更新？");
            }
            final String finalUpdate_url = UpdateUrl;
            final String finalUpdate_type = UpdateType;
            sure.setText("立即更新");
            // Cancelling a type 1 update calls MyApplication exit after dismissing, so type 1 acts
            // as a required update. Cancelling type 2 only closes the dialog.
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if ("1".equals(finalUpdate_type)) {
                        MyApplication.getInstance().exit();
                    }
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty download URL only shows a toast and leaves the dialog open for
                    // another try.
                    if(TextUtils.isEmpty(finalUpdate_url)){
                        showToast("获取更新地址失败，请稍后重试");
                    }else {
                        // Without write storage permission, a request goes out under code 3 and
                        // the dialog stays open, so the user taps again once it is granted. With
                        // the permission, both update types show the downloading text, relabel the
                        // button as a retry and start the same download named after app_name.
                        int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    3);
                            return;
                        } else {
                            if ("1".equals(finalUpdate_type)) {
                                cotent.setText("安装包下载中...");
                                sure.setText("点击重试");
                                AppInnerDownLoder.downLoadApk(mContext, finalUpdate_url, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                            } else if ("2".equals(finalUpdate_type)) {
                                cotent.setText("安装包下载中...");
                                sure.setText("点击重试");
                                AppInnerDownLoder.downLoadApk(mContext, finalUpdate_url, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 拨打电话
     */
    private void playPhone(){
        // Items come from the phone_name array. Positions 0 to 2 pick phone_1 to phone_3, store
        // the pick in mKeFuPhone for later calls and dial with request code 113. Other positions
        // do nothing.
        AlertDialog.Builder mBuilder2 = new AlertDialog.Builder(mContext, 3);
        mBuilder2.setTitle("联系客服");
        mBuilder2.setItems(MResource.getIdByName(mContext,"array","phone_name"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                switch (i){
                    case 0:
                        mKeFuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_1"));
                        CommonUtils.playPhone(mContext, mFragment, mKeFuPhone, 113);
                        break;
                    case 1:
                        mKeFuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_2"));
                        CommonUtils.playPhone(mContext, mFragment, mKeFuPhone, 113);
                        break;
                    case 2:
                        mKeFuPhone = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_3"));
                        CommonUtils.playPhone(mContext, mFragment, mKeFuPhone, 113);
                        break;
                    default:
                        break;
                }
            }
        });
        mBuilder2.show();
    }

    /**
     * 帮助中心
     * */
    private void helpClick(){
        // Opens the help page from the help string in WebViewActivity, with a title, share text
        // and the save_type and share_type values as extras.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("TopTitle", "常见问题");
        String bannerUrl = mContext.getResources().getString(MResource.getIdByName(mContext,"string","help"));
        intent.putExtra("url", bannerUrl);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")) + "-常见问题";
        intent.putExtra("share_title",title);
        intent.putExtra("share_content","轻松帮您解决日常问题");
        intent.putExtra("save_type",0);
        intent.putExtra("share_type",1);
        mContext.startActivity(intent);
    }

    /**
     * 关于我们
     * */
    private void aboutUs(){
        // Same extras as helpClick, but the page comes from the about string and the share content
        // is app_name followed by the company-profile text.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("TopTitle", "关于我们");
        String bannerUrl = mContext.getResources().getString(MResource.getIdByName(mContext,"string","about"));
        intent.putExtra("url", bannerUrl);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")) + "-关于我们";
        intent.putExtra("share_title",title);
        String content = mContext.getResources().getString(MResource.getIdByName(mContext,"string","app_name")) + "公司简介";
        intent.putExtra("share_content",content);
        intent.putExtra("save_type",0);
        intent.putExtra("share_type",1);
        mContext.startActivity(intent);
    }

    /**检测版本*/
    private void checkVersion() {
        // The stored UrlVersion flag defaults to 0 when absent. It is sent with the constant 2,
        // the local version name and AppConfig.AgentID, and the reply arrives in CheckUpdateBack.
        String versionflag = SharedPreferencesUtil.getShare(mContext, "UrlVersion");
        if(TextUtils.isEmpty(versionflag)){
            versionflag = "0";
        }
        CheckVersionOnBean bean = new CheckVersionOnBean(2, CommonUtils.getVersionName(mContext),
                AppConfig.AgentID, versionflag);
        mPresenter.checkVersion(bean);
    }

    /**
     * 手机推荐人
     * */
    private void tuiJian(){
        // The listeners read mTjrDialog only when clicked, and by then the last line of this
        // method has stored the shown dialog. Confirm dials only if tjrInfo has already stored a
        // referrer number.
        View dialog = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_ios1"), null);
        TextView content = ViewHelper.findView(dialog, MResource.getIdByName(mContext,"id","content"));
        TextView sure = ViewHelper.findView(dialog, MResource.getIdByName(mContext,"id","btn_dialog_confirm"));
        TextView cancle = ViewHelper.findView(dialog, MResource.getIdByName(mContext,"id","btn_dialog_cancel"));
        content.setText("您确定要拨打联系人电话吗？");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTjrDialog != null&&mTjrDialog.isShowing()){
                    mTjrDialog.dismiss();
                }
                if(!TextUtils.isEmpty(mTuiJianPhone)){
                    CommonUtils.playPhone(mContext,mFragment,mTuiJianPhone,2);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTjrDialog != null&&mTjrDialog.isShowing()){
                    mTjrDialog.dismiss();
                }
            }
        });
        mTjrDialog = DialogUtils.showDialogNoTitle(mContext, dialog, true,true);
    }

    /**
     * 我的团队
     * */
    private void myTeam(){
        Intent intent = new Intent(mContext, TeamActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 联系客服
     * */
    private void playKeFu(){
        // The qq string is read once when the dialog opens; if it is empty, the online option just
        // closes the dialog. The phone option dials mKeFuPhone with request code 1, which matches
        // a branch in onRequestPermissionsResult.
        View view = mInflater.inflate(MResource.getIdByName(mContext,"layout","dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        TextView play = (TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","play"));
        TextView choose = (TextView) dialog.findViewById(MResource.getIdByName(mContext,"id","choose"));
        final String qq = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "qq_kefu"));
        play.setText("在线客服咨询");
        choose.setText("电话客服咨询");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                if(!TextUtils.isEmpty(qq)){
                    CommonUtils.connectQq(mContext, qq);
                }
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
                if(!TextUtils.isEmpty(mKeFuPhone)){
                    CommonUtils.playPhone(mContext, mFragment, mKeFuPhone, 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name at runtime, so they are compared in an if chain; a switch would
        // need constant case labels.
        int id = v.getId();
        if(id == MResource.getIdByName(mContext,"id","right_layout")){  //登录点击事件
            // The login row acts only while logged out; once logged in, tapping it does nothing.
            if(!WholeConfig.mIsLogin){
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        }else if(id == MResource.getIdByName(mContext,"id","exit")){ //退出登录
            // Both logout entries clear the login flags, the shared user info and the stored
            // mchtNo, then show the login screen. This one starts the screen first, while exit_btn
            // clears the state first and also clears WholeConfig.mManagerInfo.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            WholeConfig.mHasUserInFo = false;
            WholeConfig.mUserInfo = null;
            WholeConfig.mIsLogin = false;
            SharedPreferencesUtil.setShare(mContext, "mchtNo", "");
        }else if(id == MResource.getIdByName(mContext,"id","head_img")){    //头像更换
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            headClick();
        }else if(id == MResource.getIdByName(mContext,"id","my_rate")){ //设置费率
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            // Requires review state 2. If the user info or its merchant is missing, the check is
            // skipped and the screen opens.
            if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                    2 != WholeConfig.mUserInfo.getMerchant().getCheckState()){
                OwnerUtils.pleaseRealName(mContext,false);
                return;
            }
            Intent intent = new Intent(mContext, MyRateActivity.class);
            mContext.startActivity(intent);
        }else if(id == MResource.getIdByName(mContext,"id","real_layout")){ //实名认证
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            // States 1 and 2 open RealNameTxtActivity with type 1. Any other state, including -1
            // when no info is loaded, opens RealName2Activity.
            int mCheckState = -1;
            if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null){
                mCheckState = WholeConfig.mUserInfo.getMerchant().getCheckState();
            }
            if(mCheckState == 1||mCheckState == 2){
                Intent intent = new Intent(mContext,RealNameTxtActivity.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }else{
                Intent intent = new Intent(mContext, RealName2Activity.class);
                mContext.startActivity(intent);
            }
        }else if(id == MResource.getIdByName(mContext,"id","play_phone_layout")){//客服电话
            playKeFu();
        }else if(id == MResource.getIdByName(mContext,"id","help_layout")){ //帮助中心
            helpClick();
        }else if(id == MResource.getIdByName(mContext,"id","about_us_layout")){ //关于我们
            aboutUs();
        }else if(id == MResource.getIdByName(mContext,"id","version")){ //版本更新
            checkVersion();
        }else if(id == MResource.getIdByName(mContext,"id","car_manager_layout")){  //银行卡管理
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            // Same gate as the rate row: login first, then review state 2 whenever a merchant
            // record is present.
            if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                    2 != WholeConfig.mUserInfo.getMerchant().getCheckState()){
                OwnerUtils.pleaseRealName(mContext,false);
                return;
            }
            Intent intent = new Intent(mContext, CardManagerActivity.class);
            mContext.startActivity(intent);
        }else if(id == MResource.getIdByName(mContext,"id","my_team_layout")){  //我的团队
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            // Same login and review-state gate as the rate and bank-card rows.
            if(WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null &&
                    2 != WholeConfig.mUserInfo.getMerchant().getCheckState()){
                OwnerUtils.pleaseRealName(mContext,false);
                return;
            }
            myTeam();
        }else if(id == MResource.getIdByName(mContext,"id","tuijian_layout")){  //手机推荐人
            // Needs login only. tuiJian then dials only if a referrer number has already been
            // loaded.
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            tuiJian();
        }else if(id == MResource.getIdByName(mContext,"id","exit_btn")){    //退出登录
            WholeConfig.mHasUserInFo = false;
            WholeConfig.mUserInfo = null;
            WholeConfig.mIsLogin = false;
            WholeConfig.mManagerInfo = null;
            SharedPreferencesUtil.setShare(mContext, "mchtNo", "");
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }else if(id == MResource.getIdByName(mContext,"id","change_pwd")){ //修改密码
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            Intent intent = new Intent(mContext,ChangePwdActivity.class);
            mContext.startActivity(intent);
        }else if(id == MResource.getIdByName(mContext,"id","xinyong_layout")){
            // The credit-card row needs login only, not review state 2.
            if(!WholeConfig.mIsLogin){
                OwnerUtils.pleaseLogin(mContext,false);
                return;
            }
            mContext.startActivity(new Intent(mContext,XinYongActivity.class));
        }
    }

    /**
     * 刷新用户信息控件广播接收器
     * */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws from WholeConfig.mUserInfo on every UserInfo broadcast. It is called only
            // between onCreate and onDestroy, while the receiver is registered.
            if(intent.getAction().equals("UserInfo")){
                refreshUserData();
            }
        }
    };
}
