/*
 * Backs the "mine" tab of an MVP screen. It inflates a layout whose ids are looked up by name at
 * runtime and shows the user's avatar, phone number and level, read from the global
 * WholeConfig.mUserInfo. It routes menu taps to other activities, with checks for login and
 * real-name state. A pull-to-refresh or a "UserInfo" broadcast reloads the header, and a new
 * avatar can come from the camera or the gallery, after which it is blurred into the background
 * and sent as base64 through the presenter. Call setPresenter and obtainRootView before anything
 * else, and pair onCreate with onDestroy. The hosting fragment must forward
 * onRequestPermissionsResult and onActivityResult here.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorvivia.chuanglibao.activity.AgentActivity;
import com.dorvivia.chuanglibao.activity.CardManagerActivity;
import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MyRateActivity;
import com.dorvivia.chuanglibao.activity.SettingActivity;
import com.dorvivia.chuanglibao.activity.UserInfoActivity;
import com.dorvivia.chuanglibao.activity.UserXieyiActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.bean.UserInfoOutBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.fragment.MineHideFragment;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.MineFragmentContract;
import com.dorvivia.chuanglibao.mvp.presenter.MineFragmentPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.DialogUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.MainHandler;
import com.dorvivia.chuanglibao.utils.NetUtil;
import com.dorvivia.chuanglibao.utils.OwnerUtils;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.RoundImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the presenter's callbacks and handles its own clicks. Every view id is resolved
 * through MResource.getIdByName rather than generated R constants, so onClick compares against
 * those same lookups.
 */
public class MineFragmentView extends BaseView implements MineFragmentContract.View, View.OnClickListener {

    /**
     * Built from the constructor's context and reused both for the root layout and for the photo
     * chooser dialog.
     */
    private LayoutInflater mInflater;
    private View mView;
    /**
     * Photo intents are started from this fragment, so their results arrive in the fragment, which
     * passes them to onActivityResult here.
     */
    private MineHideFragment mFragment;

    private PullToRefreshScrollView mScrollView;
    private LinearLayout mLayout;
    private LinearLayout mThe1Layout;
    private PercentRelativeLayout mRateLayout;
    private PercentRelativeLayout mCardLayout;
    private PercentRelativeLayout mSyscLayout;
    private PercentRelativeLayout mYhscLayout;
    private PercentRelativeLayout mDaiLiShangLayout;
    private RoundImageView mHeadImg;
    private TextView mPhone;
    private TextView mLevel;
    private ImageView mBackImg;


    /**
     * Assigned in initData, so getInstance returns null until a root view has been built, and
     * afterwards returns the most recently built instance; onDestroy does not clear it.
     */
    public static MineFragmentView mViewFlag;

    public static MineFragmentView getInstance() {
        return mViewFlag;
    }

    private MineFragmentPresenter mPresenter;

    /**
     * Must run before a pull-to-refresh or a photo result, because those paths dereference
     * mPresenter and mFragment without a null check.
     */
    public void setPresenter(MineFragmentPresenter presenter, MineHideFragment fragment) {
        mPresenter = presenter;
        mFragment = fragment;
    }

    public MineFragmentView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * flag makes repeated onCreate or onDestroy calls harmless.
     */
    private boolean mIsRegist = false;

    /**
     * Registers on mContext for the "UserInfo" action only; call onDestroy with the same context's
     * lifetime to remove it.
     */
    public void onCreate() {
        if (!mIsRegist) {
            mIsRegist = true;
            IntentFilter mIntentFilter = new IntentFilter();
            // 加入action为UserInfo
            mIntentFilter.addAction("UserInfo");
            // 注册广播
            mContext.registerReceiver(mBroadcastReceiver, mIntentFilter);
        }

    }

    public void onDestroy() {
        if (mIsRegist) {
            mIsRegist = false;
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
    }

    //Intent接收
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {

            // The broadcast carries no data used here; it only triggers a re-read of the global
            // user info.
            if (intent.getAction().equals("UserInfo")) {
                refreshUserData();
            }

        }
    };

    /**
     * Inflates with a null parent, then runs initView before initData, since initData reads
     * mLayout and mScrollView, which initView looks up.
     */
    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_5_1"), null);
        initView();
        initData();

        return mView;
    }

    /**
     * Stores the views that later code changes, then registers this class as click listener for
     * each tappable id.
     */
    private void initView() {

        mScrollView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "scollview"));
        mHeadImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "head_img"));
        mPhone = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));
        mLevel = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "level"));
        mBackImg = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "back_imag"));
        mLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "layout"));

        mRateLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "rate_layout"));
        mCardLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_layout"));
        mSyscLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "sysc_layout"));
        mYhscLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "userxieyi_layout"));
        mDaiLiShangLayout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "dls_layout"));
        mThe1Layout = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "the1_part"));


        // agent_layout gets a listener but is not stored in a field, so initHide leaves it
        // visible.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "top_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "head_img"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "setting"), this);

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "rate_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "card_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "agent_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "sysc_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "userxieyi_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "dls_layout"), this);

        initHide();

    }

    /**
     * When AppConfig.ISHIDE is set, six sections are hidden; the top area, avatar, settings and
     * agent entry stay usable.
     */
    private void initHide(){
        if (AppConfig.ISHIDE) {
            mRateLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.GONE);
            mSyscLayout.setVisibility(View.GONE);
            mYhscLayout.setVisibility(View.GONE);
            mDaiLiShangLayout.setVisibility(View.GONE);
            mThe1Layout.setVisibility(View.GONE);
        }
    }

    private void initData() {

        // The cast requires mContext to be an Activity, and the params cast requires mLayout's
        // parent to be a FrameLayout. The top margin equals the status bar height, so the content
        // starts below it.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        mLayout.setLayoutParams(lp);


        // Published before refreshUserData so that getInstance works from here on.
        mViewFlag = this;

        refreshUserData();


        // The refresh header is labelled with mLastUpdateTime; only pulls from the top are
        // enabled.
        CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The label is set to the time of this pull before any request starts.
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initScrollView(mScrollView, mLastUpdateTime);
                //刷新userinfo
                if (WholeConfig.mUserInfo != null) {
                    // With an in-memory user, a merchant number is needed to reload. Each branch
                    // that does not call the presenter ends the refresh itself; on the request
                    // path the scroll view is passed to the presenter and is not completed here.
                    if (WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        String mchtNo = WholeConfig.mUserInfo.getMerchant().getMerchantNo();
                        if (NetUtil.isConnectionNet(mContext)) {
                            if (!TextUtils.isEmpty(mchtNo)){
                                mPresenter.getUserInfo(mchtNo,mScrollView);
                            }
                        }else{
                            ToastUtils.showToast(mContext, "当前无网络连接");
                            mScrollView.onRefreshComplete();
                        }
                    } else {
                        mScrollView.onRefreshComplete();
                    }
                } else {
                    // With no user in memory, falls back to the "mchtNo" value saved in
                    // SharedPreferences, for example after the process was restarted.
                    String mchtNo = SharedPreferencesUtil.getShare(mContext, "mchtNo");
                    if (NetUtil.isConnectionNet(mContext)) {
                        if (!TextUtils.isEmpty(mchtNo)){
                            mPresenter.getUserInfo(mchtNo,mScrollView);
                        }else{
                            mScrollView.onRefreshComplete();
                        }
                    }else{
                        ToastUtils.showToast(mContext, "当前无网络连接");
                        mScrollView.onRefreshComplete();
                    }
                }
            }

            // Left empty because the mode set above only allows pulling from the start.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

    }

    /**
     * Runs on the caller's thread and touches views, so call it from the main thread. A null
     * bitmap is ignored, and if blurring returns null the old background stays.
     */
    public void changeHead(Bitmap bitmap) {
        if (bitmap != null) {
            mHeadImg.setImageBitmap(bitmap);
            Bitmap newBitmap = CommonUtils.blurBitmap(mContext, bitmap);
            if (newBitmap != null) {
                mBackImg.setImageBitmap(newBitmap);
            }
        }
    }

    /**
     * The download and blur run on a new plain thread each call, because blocking network work
     * cannot run on the main thread. The result is posted through MainHandler, since only the main
     * thread may change mBackImg. A failed download or blur leaves the background unchanged.
     */
    private void changeBack(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap httpBitmap = CommonUtils.getHttpBitmap(url);
                if (httpBitmap != null) {
                    final Bitmap bitmap = CommonUtils.blurBitmap(mContext, httpBitmap);
                    if (bitmap != null) {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                mBackImg.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Reads only globals. With a user it updates the avatar, the phone (only when logged in) and
     * the level. With no user and not logged in it shows guest labels. With no user but logged in
     * it changes nothing.
     */
    private void refreshUserData() {
        UserInfoOutBean.Data bean = WholeConfig.mUserInfo;
        if (bean != null) {
            if (bean.getMerchant() != null) {
                final UserInfoOutBean.Merchant merchant = bean.getMerchant();

                // Both the image path and UrlConfig.FileUrl must be non-empty. Picasso loads a
                // 400x400 center-cropped copy, with head_default as its error image, while
                // changeBack fetches the same URL again for the blurred background.
                if (!TextUtils.isEmpty(merchant.getHeadImage()) && !TextUtils.isEmpty(UrlConfig.FileUrl)) {
                    Picasso.with(mContext).load(UrlConfig.FileUrl + merchant.getHeadImage())
                            .resize(400, 400).centerCrop().error(
                            MResource.getIdByName(mContext, "drawable", "head_default")).into(mHeadImg);
                    changeBack(UrlConfig.FileUrl + merchant.getHeadImage());
                }
                // If the user is present but mIsLogin is false, the phone text keeps whatever it
                // showed before.
                if (WholeConfig.mIsLogin) {
                    if (!TextUtils.isEmpty(merchant.getPhoneNumber())) {
                        mPhone.setText(merchant.getPhoneNumber());
                    } else {
                        mPhone.setText("");
                    }
                }

                String[] levelArray = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "level"));
                int levelValue = merchant.getLevelValue();
                // levelValue is 1-based: with a three-entry array, 2 shows levelArray[1], while 0
                // or 4 leaves the level text unchanged.
                if (levelValue >= 1 && levelValue <= levelArray.length) {
                    mLevel.setText(levelArray[levelValue - 1]);
                }

            }
        } else {
            // Guest mode shows "游客" as the level and "立即登录" in the phone slot, which doubles as a
            // login prompt tied to the top_layout click.
            if (!WholeConfig.mIsLogin) {
                mLevel.setText("游客");
                mPhone.setText("立即登录");
            }
        }
    }

    /**
     * Each code is used both for the permission request and for the matching activity result: 100
     * for the camera and 200 for the gallery.
     */
    private static final int REQUEST_CODE = 100;
    private static final int CODE_GALLERY_REQUEST = 200;
    /**
     * Target file for the camera's full-size output; onActivityResult reads it back and rebuilds
     * it if it is null.
     */
    private File mFile;

    /**
     * Without camera permission, API 23 and above ask for camera and read-storage access, and the
     * capture continues in onRequestPermissionsResult. With the permission already granted, it
     * starts the capture at once.
     */
    private void play() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            }

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            // The name joins the integer resource id of drawable "back" with "head.jpg", so an id
            // of 123 gives "123head.jpg" in the external storage root.
            mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext, "drawable", "back") + "head.jpg");
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "packagename")) + ".fileprovider", mFile);//通过FileProvider创建一个content类型的Uri
            } else {
                imageUri = Uri.fromFile(mFile);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Started through the fragment so that the result carries REQUEST_CODE back through
            // the fragment to onActivityResult.
            mFragment.startActivityForResult(intent, REQUEST_CODE);

        }
    }

    /**
     * Same pattern as play for the gallery: it asks for storage permissions first, and the pick
     * continues in onRequestPermissionsResult once they are granted.
     */
    private void choose() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_GALLERY_REQUEST);
            }

        } else {
            //激活系统图库，选择一张图片
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            mFragment.startActivityForResult(intent, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * Shows a cancelable, untitled chooser; each option starts its flow and then dismisses the
     * dialog.
     */
    private void headClick() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_choose"), null);
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, view, true, true);
        TextView play = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "play"));
        TextView choose = (TextView) dialog.findViewById(MResource.getIdByName(mContext, "id", "choose"));
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
                dialog.dismiss();
            }
        });
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose();
                dialog.dismiss();
            }
        });
    }

    /**
     * The avatar and background are already set locally in onActivityResult before the upload
     * starts, and this callback adds nothing to them.
     */
    @Override
    public void changeHeadSuccess() {
    }

    /**
     * Writes the globals first, because refreshUserData reads nothing else. Any other code that
     * reads WholeConfig also sees the new user and login state.
     */
    @Override
    public void getUserSuccess(UserInfoOutBean.Data bean) {
        WholeConfig.mIsLogin = true;
        WholeConfig.mUserInfo = bean;
        refreshUserData();
    }

    /**
     * Blurs the last chosen avatar into the background; it does nothing if mBitmap is null or the
     * blur fails.
     */
    private void setBackBd() {
        if (mBitmap != null) {
            Bitmap newBitmap = CommonUtils.blurBitmap(mContext, mBitmap);
            if (newBitmap != null) {
                mBackImg.setImageBitmap(newBitmap);
            }
        }
    }


    /**
     * Only the first grant result is checked, so the flow goes ahead once camera (or read storage)
     * is granted, whatever the second permission's result. The camera branch builds its own intent
     * instead of calling play, with the file name ending "head_default.png". Because mFile records
     * that name, onActivityResult reads the same file back.
     */
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext, "drawable", "back") + "head_default.png");

                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = FileProvider.getUriForFile(mContext, mContext.getResources().getString(MResource.getIdByName(mContext, "string", "packagename")) + ".fileprovider", mFile);//通过FileProvider创建一个content类型的Uri
                    } else {
                        imageUri = Uri.fromFile(mFile);
                    }


                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    mFragment.startActivityForResult(intent, REQUEST_CODE);

                }
                break;
            case CODE_GALLERY_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    mFragment.startActivityForResult(intent, CODE_GALLERY_REQUEST);
                }
                break;
        }
    }

    /**
     * The last avatar picked or shot. It is shown in mHeadImg, blurred by setBackBd, and encoded
     * for upload.
     */
    private Bitmap mBitmap;

    /**
     * Handles only RESULT_OK for the two request codes; cancelled or unknown results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // If mFile was lost, the path is rebuilt with the "head.jpg" name and used only if
            // that file exists; otherwise the user is asked to take the photo again.
            if (mFile == null) {
                mFile = new File(Environment.getExternalStorageDirectory(), MResource.getIdByName(mContext, "drawable", "back") + "head.jpg");
                try {
                    if (mFile.exists()) {
                        String path = mFile.getAbsolutePath();
                        // Decodes within twice the avatar's current width on both sides; a
                        // 120px-wide view bounds the bitmap at 240x240.
                        mBitmap = ReadImgToBinary2.getBitmap(path, mHeadImg.getWidth() * 2, mHeadImg.getWidth() * 2);

                        mHeadImg.setImageBitmap(mBitmap);
                        setBackBd();
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                            // The upload happens only when a merchant number is known; otherwise
                            // the new picture is shown only on this device.
                            mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mHeadImg.getWidth(), mHeadImg.getWidth(), mBitmap, null));
                        }
                    } else {
                        showToast("保存失败！请重新拍照");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With mFile set, the file is read without an existence check, and the decode
                // bound uses the view's height for its second side.
                String path = mFile.getAbsolutePath();
                mBitmap = ReadImgToBinary2.getBitmap(path, mHeadImg.getWidth() * 2, mHeadImg.getHeight() * 2);

                mHeadImg.setImageBitmap(mBitmap);
                setBackBd();
                mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                    mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(mFile.getAbsolutePath(), mHeadImg.getWidth(), mHeadImg.getWidth(), mBitmap, null));
                }
            }
        } else if (requestCode == CODE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    // Turns the picked content Uri into a file path through the MediaStore DATA
                    // column. A null cursor or a missing column throws here and falls through to
                    // the catch block below.
                    Uri selectedImage = data.getData();

                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = mContext.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    String imagePath;
                    try {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);

                        imagePath = c.getString(columnIndex);
                    } finally {
                        // Closing in finally releases the cursor even when reading the column
                        // throws.
                        c.close();
                    }
                    mBitmap = ReadImgToBinary2.getBitmap(imagePath, mHeadImg.getWidth() * 2, mHeadImg.getWidth() * 2);

                    mHeadImg.setImageBitmap(mBitmap);
                    setBackBd();
                    mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                        mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(imagePath, mHeadImg.getWidth(), mHeadImg.getWidth(), mBitmap, null));
                    }
                } catch (Exception e) {
                    // The fallback treats the Uri's path component as a file path. If that also
                    // fails, the user sees "选择图片失败".
                    e.printStackTrace();
                    // 查询媒体库失败时，直接使用Uri中的路径
                    try {
                        String path = data.getData().getPath();
                        mBitmap = ReadImgToBinary2.getBitmap(path, mHeadImg.getWidth() * 2, mHeadImg.getWidth() * 2);
                        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mUserInfo.getMerchant().getMerchantNo())) {
                            mPresenter.changeHead(WholeConfig.mUserInfo.getMerchant().getMerchantNo(), ReadImgToBinary2.imgToBase64(path, mHeadImg.getWidth(), mHeadImg.getWidth(), mBitmap, null));
                        }
                        mHeadImg.setImageBitmap(mBitmap);
                        setBackBd();
                        mHeadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(mContext, "选择图片失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }

    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Field initializers run in declaration order, so mDateFormat2 already exists here; the first
     * label is the "HH:mm:ss" time at which this view was constructed.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));

    /**
     * Opens the help page in WebViewActivity. The same help_url string is used as both the page
     * url and the share url, and the share title is the app name followed by "-使用手册".
     */
    private void useHelp() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("TopTitle", "使用手册");
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "help_url"));
        String share_url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "help_url"));
        intent.putExtra("url", url);

        intent.putExtra("share_url", share_url);
        String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name")) + "-使用手册";
        intent.putExtra("share_title", title);
        intent.putExtra("share_content", "微还，新一代智能还款工具，学习注册使用流程，赶快打开学习吧");
        intent.putExtra("save_type", 0);
        intent.putExtra("share_type", 1);

        intent.putExtra("type", 1);

        mContext.startActivity(intent);
    }

    /**
     * Ids are looked up by name on each click and compared in turn. Settings has no check,
     * top_layout acts only when logged out, and dls_layout only shows a toast. Every other entry
     * first requires login.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "top_layout")) {
            if (!WholeConfig.mIsLogin) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "head_img")) {
            if (!WholeConfig.mIsLogin) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                mContext.startActivity(new Intent(mContext, UserInfoActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "setting")) {
            mContext.startActivity(new Intent(mContext, SettingActivity.class));
        } else if (id == MResource.getIdByName(mContext, "id", "rate_layout")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && 2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
                OwnerUtils.pleaseRealName(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, MyRateActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "card_layout")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null && 2 != WholeConfig.mUserInfo.getMerchant().getCheckState()) {
                OwnerUtils.pleaseRealName(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, CardManagerActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "agent_layout")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, AgentActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "sysc_layout")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else {
                useHelp();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "userxieyi_layout")) {
            if (!WholeConfig.mIsLogin) {
                OwnerUtils.pleaseLogin(mContext, false);
            } else {
                mContext.startActivity(new Intent(mContext, UserXieyiActivity.class));
            }
        } else if (id == MResource.getIdByName(mContext, "id", "dls_layout")) {
            showToast("开发中...");
        }
    }
}
