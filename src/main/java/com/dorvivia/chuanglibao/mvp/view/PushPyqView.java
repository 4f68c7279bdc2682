/*
 * Screen for composing a post of text plus a grid of photos and uploading it through the
 * presenter. Selected image paths, their bitmaps and the encoded payload live in static lists on
 * CommonUtils, which this view, the grid adapter and the picker screens share, so both send and
 * the discard dialog reset them. The hosting activity calls setPresenter and obtainRootView, then
 * forwards onRestart, onRequestPermissionsResult and onActivityResult, because this class only
 * receives those callbacks that way. Taking a photo asks the camera to write a timestamped JPEG to
 * external storage and records its path on return. Sending maps each path to a JPEG under the
 * cache folder, Base64-encodes it, uploads on a worker thread, wipes the cache and closes the
 * screen.
 */
package com.dorvivia.chuanglibao.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivia.chuanglibao.Adapter.GridAdapter;
import com.dorvivia.chuanglibao.activity.PhotoActivity;
import com.dorvivia.chuanglibao.activity.PictureSelectActivity;
import com.dorvivia.chuanglibao.bean.UpImgCicleOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.mvp.contract.PushPyqContract;
import com.dorvivia.chuanglibao.mvp.presenter.PushPyqPresenter;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.MyAlertDialog;
import com.dorvivia.chuanglibao.utils.ReadImgToBinary2;
import com.dorvivia.chuanglibao.utils.ViewHelper;
import com.dorvivia.chuanglibao.weight.MyPopupWindow;
import com.dorvivia.chuanglibao.weight.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PushPyqView extends BaseView implements PushPyqContract.View, View.OnClickListener, TextWatcher {
    /**
     * Character budget for the post; the counter in mHintView counts down from it.
     */
    private static final int MAX_INPUT_LENGTH = 140;
    private EditText mContent;
    private TextView mHintView;

    private NoScrollGridView mGridView;
    private GridAdapter mAdapter;
    /**
     * Static path of the last captured photo, set on each successful capture and read by
     * returnClick to decide whether to ask before leaving.
     */
    public static String mImagePath;
    /**
     * Name generated by photo() and reused in onActivityResult to rebuild the same path under the
     * external storage root.
     */
    private String mImageFileName;

    private PushPyqPresenter mPresenter;
    private View mView;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0;
    private LayoutInflater mInflater;

    public PushPyqView(Context context) {
        super(context);

        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(PushPyqPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent; initView and initData must follow because they look up
        // children of mView.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_push_pyq"),null);

        initView();
        initData();

        return mView;
    }

    /**
     * Forwarded from the host on restart; asks the grid adapter to update after other screens may
     * have changed the shared image lists.
     */
    public void onRestart() {
        mAdapter.update();
    }

    private void initView() {
        mContent = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "et_input"));
        mHintView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "tv_hint"));
        mGridView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gv_gridview"));
        // The send button is routed to onClick, which compares view ids looked up by resource
        // name.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn_send_circle"),this);

        mContent.addTextChangedListener(this);
    }

    /**
     * Merchant id sent with the post; stays 0 when no user or no merchant is loaded.
     */
    private int mId = 0;
    private void initData() {
        if (WholeConfig.mUserInfo != null && WholeConfig.mUserInfo.getMerchant() != null) {
            mId = WholeConfig.mUserInfo.getMerchant().getID();
        }
        
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new GridAdapter(mContext);
        mAdapter.update();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position one past the last bitmap acts as the add cell: with two bitmaps,
                // position 2 opens the camera/album chooser, while positions 0 and 1 open
                // PhotoActivity with that index as the ID extra.
                if (arg2 == CommonUtils.mBmps.size()) {
                    showPopupWindow();
                } else {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    intent.putExtra("ID", arg2);
                    mContext.startActivity(intent);
                }
            }
        });

        // Permissions are requested each time the view is inflated so the camera and album options
        // can work later.
        requestNeedPermissions();
    }

    /**
     * 动态权限申请
     */
    @TargetApi(23)
    public void requestNeedPermissions(){
        if(Build.VERSION.SDK_INT >= 23){
            List<String> permissionsNeeded = new ArrayList<String>();
            List<String> permissionsList = new ArrayList<String>();
            // addPermission queues each missing permission; a label is added to permissionsNeeded
            // only when the system says a rationale should be shown.
            if (!addPermission(mContext, permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)){
                permissionsNeeded.add("获取相册信息");
            }
            if (!addPermission(mContext, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                permissionsNeeded.add("获得读写照片权限");
            }
            if (!addPermission(mContext, permissionsList, Manifest.permission.CAMERA)){
                permissionsNeeded.add("获取相机权限");
            }
            // Request code 111 is not checked in onRequestPermissionsResult, which handles any
            // code it is given.
            if (permissionsList.size() > 0){
                ((Activity) mContext).requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),111);
            }
        }

    }

    /**
     * 权限申请回调
     * @param requestCode requestCode
     * @param permissions 权限数组
     * @param grantResults 权限申请结果
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Stops at the first denied permission among the three, so only one toast appears even if
        // several were refused.
        for (int i = 0;i<permissions.length;i++){
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])){
                    showToast("选取照片必须要数据卡写权限！");
                    return;
                } else if (Manifest.permission.CAMERA.equals(permissions[i])){
                    showToast("拍照必须获取相机权限！");
                    return;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])){
                    showToast("选取照片必须要数据卡读权限！");
                    return;
                }
            }
        }
    }

    /**
     * 获取当前权限
     * @param context context
     * @param permissionsList 权限列表
     * @param permission 权限信息
     * @return boolean
     */
    @SuppressLint("WrongConstant")
    @TargetApi(23)
    private boolean addPermission(Context context, List<String> permissionsList, String permission) {
        // Returns false only when the permission is missing and a rationale should be shown; a
        // missing permission is added to the list either way.
        if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (((Activity) mContext).shouldShowRequestPermissionRationale(permission)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 判断软键盘是否弹起，是 则隐藏
     */
    private void isKeyboardShownToHideKeyboard() {
        if (CommonUtils.isKeyboardShown(mContent.getRootView())) { //软键盘已弹出
            CommonUtils.hideKeyboard(mContext, mContent.getApplicationWindowToken());
        }
    }

    private void showPopupWindow() {
        isKeyboardShownToHideKeyboard();
        // Bottom menu with two options; the callback position matches the index in str.
        MyPopupWindow popupWindow = new MyPopupWindow(mContext);
        String[] str = new String[2];
        str[0] = "拍照";
        str[1] = "从相册中选择";
        popupWindow.showPopupWindowForFoot(str, new MyPopupWindow.Callback() {
            @Override
            public void callback(String text, int position) {
                switch (position) {
                    case 0: //调系统相机
                        photo();
                        break;
                    case 1: //打开图片选择页
                            Intent intent = new Intent(mContext, PictureSelectActivity.class);
                            mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void photo() {
        // Timestamp-based name stored so onActivityResult can find the file the camera wrote.
        mImageFileName = CommonUtils.getFileNameForSystemTime(".jpg");

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imageFile = new File(Environment.getExternalStorageDirectory(), mImageFileName);
            // 指定调用相机拍照后照片的储存路径
            Uri uri;
            // From API 24 a file Uri cannot be handed to another app, so a content Uri from
            // FileProvider is used, with the authority formed from the packagename string resource
            // plus ".fileprovider" and read access granted.
            if (Build.VERSION.SDK_INT >= 24){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(mContext,
                        mContent.getResources().getString(MResource.getIdByName(mContext, "string", "packagename")) + ".fileprovider",
                        imageFile);
            } else {
                uri = Uri.fromFile(imageFile);
            }
            // The camera writes the full-size image to this Uri; the result reaches
            // onActivityResult only if the host forwards it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ((Activity) mContext).startActivityForResult(intent, TAKE_PICTURE);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void send() {
        List<String> list = new ArrayList<>();

        for(int i = 0; i < CommonUtils.mDrr.size(); i++) {
            // Each selected path becomes a name under the cache folder, assuming an extension
            // after the last slash: "/sdcard/DCIM/a.jpg" yields "a", giving
            // "<external>/cache/a.JPEG".
            String Str=CommonUtils.mDrr.get(i).substring(CommonUtils.mDrr.get(i).lastIndexOf("/") + 1, CommonUtils.mDrr.get(i).lastIndexOf("."));
            String files= Environment.getExternalStorageDirectory() + "/cache/" + Str +".JPEG";
            list.add(files);
        }

        CommonUtils.list.clear();
        for (String f : list) {
            // Encoding runs here on the calling thread, before the cache folder is deleted below.
            // Results are appended to the shared CommonUtils.list, which is emptied before each
            // post and again when the upload reports success.
            CommonUtils.list.add(ReadImgToBinary2.imgToBase64(f, 400, 400, null, null));
        }

        // The upload runs on a worker thread, which reads the text field and mId when it builds
        // the bean.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpImgCicleOnBean upImgBean = new UpImgCicleOnBean(new UpImgCicleOnBean.GraphicSharingbean(
                        mId, "",mContent.getText().toString()),
                        CommonUtils.list, AppConfig.AgentID + "");
                mPresenter.updateImg(upImgBean);
            }
        }).start();

        // Cleanup and finish run right after start() without waiting for the upload; the images
        // are already encoded into strings, so deleting the cache files does not change the
        // payload.
        deleteDir();
        list.clear();
        CommonUtils.mBmps.clear();
        CommonUtils.mDrr.clear();
        // Resetting mMax with both lists returns the shared picker state to empty for the next
        // post.
        CommonUtils.mMax = 0;

        ((Activity) mContext).finish();
    }

    /**
     * Removes the whole cache folder under external storage, including nested folders.
     */
    public static void deleteDir() {
        deleteDir(new File(Environment.getExternalStorageDirectory() + "/cache/"));
    }

    /**
     * Recurses into subfolders before deleting the folder itself, because a non-empty directory
     * cannot be deleted; a missing or non-directory path is ignored.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles())
        {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDir(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "btn_send_circle")) {
            send();
        }
    }

    @Override
    public void updateImgSuccess(String msg) {
        // An empty message is ignored and leaves CommonUtils.list untouched; posting through the
        // handler lets this run from the upload thread while the toast appears on the handler's
        // thread.
        if (!TextUtils.isEmpty(msg)) {
            /** 使用handler发送消息 */
            Message mess = Message.obtain();
            mess.what = 0;
            mess.obj = msg;
            handle.sendMessage(mess);
            CommonUtils.list.clear();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showToast((String) msg.obj);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 重写的方法
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 重写的方法
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field instead of using count, so pastes and deletions are measured the
        // same way.
        int length = mContent.getText().toString().length();

        // Hidden on empty text; otherwise shows characters left: 139 characters gives "1" in
        // black, 140 gives "0" in red, 150 gives "-10" in red.
        mHintView.setVisibility(length >= 1 ? View.VISIBLE : View.GONE);

        int textColor;
        if (length < MAX_INPUT_LENGTH) textColor = Color.BLACK;
        else textColor = Color.RED;

        mHintView.setTextColor(textColor);

        mHintView.setText(String.valueOf(MAX_INPUT_LENGTH - length));
    }

    /**
     * 重写的方法
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 页面返回刷新回调
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data intent data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped, so an aborted capture adds no path.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PICTURE:
                // Camera captures stop being recorded once six paths are held.
                if (CommonUtils.mDrr.size() >= 6) {
                    return;
                }
                if(resultCode==Activity.RESULT_OK) {
                    // Rebuilt from mImageFileName, matching the file photo() asked the camera to
                    // write.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + mImageFileName);
                    mImagePath = file.getPath();
                    CommonUtils.mDrr.add(mImagePath);
                }

                break;
        }

    }

    public void returnClick() {
        // Leaves at once only when the text, the selected paths and the last captured path are all
        // empty; otherwise asks for confirmation.
        if (mContent.getText().toString().length() <= 0 && CommonUtils.mDrr.size() <= 0 && TextUtils.isEmpty(mImagePath)) {
            ((Activity) mContext).finish();
        } else {
            isKeyboardShownToHideKeyboard();
            MyAlertDialog.showDialogForIOS(mContext, "提示", "确认要舍弃内容并退出当前页面吗？", new MyAlertDialog.OnCallbackListener() {
                @Override
                public void onConfrimClick(AlertDialog dialog) {
                    dialog.dismiss();
                    // Discarding clears cached files and the shared picker state before finishing,
                    // as send does.
                    CommonUtils.deleteDir();
                    CommonUtils.mBmps.clear();
                    CommonUtils.mDrr.clear();
                    CommonUtils.mMax = 0;
                    ((Activity) mContext).finish();
                }

                @Override
                public void onCancelClick(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }
}
