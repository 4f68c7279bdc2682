/*
 * Collects helpers used across the screens: pull-to-refresh labels, date arithmetic on yyyy-MM-dd
 * strings, masking and number parsing, screen and keyboard measurements, camera and phone intents,
 * image loading, blurring and saving, folder cleanup and ShareSDK share panels. Most methods keep
 * no state. The public static lists and counters hold the image selection of the moments-posting
 * flow; every screen that touches them shares them, and they keep their values until a caller
 * clears them. getSDPath creates the app folder on external storage as a side effect, and saving,
 * sharing and the in-app download all go through it.
 */
package com.dorvivia.chuanglibao.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorvivia.chuanglibao.mvp.base.BaseView;
import com.dorvivia.chuanglibao.weight.wheelnew.CalendarTextAdapter;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 通用工具类
 */
public class CommonUtils {
    /**
     * 发朋友圈选中的图片路径(最多6张)
     */
    public static List<String> mDrr = new ArrayList<>();
    /**
     * 发朋友圈选中图片的缩略图
     */
    public static List<Bitmap> mBmps = new ArrayList<>();
    /**
     * 发朋友圈要上传的图片(Base64)
     */
    public static List<String> list = new ArrayList<>();
    /**
     * How many entries of mDrr have already been decoded into mBmps.
     */
    public static int mMax = 0;
    /**
     * When true, the picker's finish button opens PushPyqActivity. Nothing sets it, so the picker
     * returns to the already open PushPyqActivity.
     */
    public static boolean mActBool = false;

    /**
     * 设置下拉刷新、上拉加载的提示文字及最后更新时间
     */
    public static void initListView(PullToRefreshListView listView, String lastUpdateTime) {
        initLabels(listView, lastUpdateTime);
    }

    public static void initScrollView(PullToRefreshScrollView scrollView, String lastUpdateTime) {
        initLabels(scrollView, lastUpdateTime);
    }

    /**
     * getLoadingLayoutProxy(true, false) returns only the pull-down header layouts and (false,
     * true) only the pull-up footer layouts, so the two label sets do not overwrite each other.
     * Only the header shows the last-updated time.
     */
    private static void initLabels(PullToRefreshBase<?> refreshView, String lastUpdateTime) {
        ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("松开刷新");
        startLabels.setLastUpdatedLabel("最后更新时间：" + lastUpdateTime);
        ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("正在加载...");
        endLabels.setReleaseLabel("松开加载更多");
    }

    /**
     * 今天，格式 yyyy-MM-dd
     */
    public static String getSystemTime() {
        // A new formatter is made on each call, so no SimpleDateFormat (which is not thread-safe)
        // is shared between threads. The device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The date the given number of days before date; both in the form yyyy-MM-dd.
     */
    public static String getDateBefore(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If date does not parse, the calendar keeps the current time, so the result counts
            // back from today.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar carries the change across month and year borders: the first of a month with
        // days 1 gives the last day of the month before. A negative days moves forward.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /**
     * 某年某月的天数; an empty year or month (no date chosen yet) counts as the current one.
     */
    public static int getDayByYearMonth(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        try {
            y = Integer.parseInt(year);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            m = Integer.parseInt(month);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        calendar.clear();
        calendar.set(Calendar.YEAR, y);
        // Months are 1-based in the arguments and 0-based in Calendar, hence m - 1. February of a
        // leap year gives 29, April gives 30.
        calendar.set(Calendar.MONTH, m - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 滚轮停止后：选中项文字放大，其余缩小
     */
    public static void setTextviewSize(String currentText, CalendarTextAdapter adapter, int maxTextSize, int minTextSize) {
        ArrayList<View> views = adapter.getTestViews();
        for (View view : views) {
            // Every view from the adapter is cast to TextView, so any other view type throws
            // ClassCastException. Every item whose text equals currentText exactly gets the large
            // size.
            TextView textView = (TextView) view;
            if (currentText.equals(textView.getText().toString())) {
                textView.setTextSize(maxTextSize);
            } else {
                textView.setTextSize(minTextSize);
            }
        }
    }

    /**
     * n个星号，用于隐藏姓名、手机号、卡号
     */
    public static String getXing(int n) {
        StringBuilder sb = new StringBuilder();
        // n of 0 or less gives an empty string.
        for (int i = 0; i < n; i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * 解析金额，可带千分位逗号，如 "1,234.50" 得 1234.5
     */
    public static double parseMoneyThousand(String money) throws ParseException {
        // With Locale.CHINA a comma groups thousands and a dot marks decimals. parse reads the
        // longest number at the start, so "12.5abc" gives 12.5, and text that does not start with
        // a number throws ParseException.
        return NumberFormat.getInstance(Locale.CHINA).parse(money).doubleValue();
    }

    /**
     * true when the text is one or more digits
     */
    public static boolean isNumber(String str) {
        // Only ASCII digits count; a sign, a decimal point or an empty string gives false.
        return str != null && str.matches("[0-9]+");
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension, and the height is
        // then reported as 0.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用在外部存储的文件夹(以"/"结尾)，不存在时创建
     */
    public static String getSDPath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path ends with a separator so callers can append a bare file name, as getSaveFile,
        // saveBitmap2 and the download code do.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The file dir + name + ".jpg"; dir ends with a separator (see getSDPath).
     */
    public static File getSaveFile(String dir, String name) {
        return new File(dir + name + ".jpg");
    }

    /**
     * 调用系统相机拍照，照片保存到outputPath
     */
    public static void playPhoto(Context context, String outputPath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(outputPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上通过FileProvider共享文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getResources().getString(
                    MResource.getIdByName(context, "string", "packagename")) + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera write the full-size photo to the file instead of putting a
        // small bitmap in the result. The context must be an Activity because of the cast below.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 读取本地图片; null when the file cannot be decoded
     */
    public static Bitmap getBitmapLocal(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 下载网络图片; blocks, so call it off the main thread. null on failure.
     */
    public static Bitmap getHttpBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 10 s to connect and 30 s between reads. A timeout is
            // an IOException and so yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            InputStream is = conn.getInputStream();
            // decodeStream also returns null when the bytes are not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 高斯模糊效果的背景图: the bitmap is shrunk to 1/8 and box-blurred three times, which looks
     * like a gaussian blur once it is stretched back over the background.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Shrinking to one eighth on each side cuts the work 64-fold and adds blur of its own:
        // 800×600 becomes 100×75. Math.max keeps each side at least 1 pixel, so a 4×4 image
        // becomes 1×1.
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Each pass blurs rows from pixels into temp, then columns from temp back into pixels, so
        // pixels holds the result after the loop. Three box passes approximate a gaussian kernel.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, width, height, 3, true);
            boxBlur(temp, pixels, width, height, 3, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The result keeps the reduced size; stretching it back is left to whatever view draws it.
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the edges, so border pixels average fewer neighbours.
                // With radius 3, i = 0 averages indices 0 to 3 (4 pixels), while an inner pixel
                // averages 7.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // The row pass steps along a row (line * width + k) and the column pass steps
                    // down a column (k * width + line). width is the row stride in both.
                    int color = horizontal ? src[line * width + k] : src[k * width + line];
                    // The unsigned shift keeps alpha in 0..255. Each channel is summed on its own
                    // and divided by count, so the averages are truncated.
                    a += (color >>> 24) & 0xff;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                dst[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    /**
     * 保存图片(PNG)到应用文件夹，返回文件; the file is returned even if writing failed.
     */
    public static File saveBitmap2(Context context, Bitmap bitmap, String name) {
        // An existing file with the same name is overwritten.
        File file = new File(getSDPath(context) + name + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 设置窗口背景透明度(弹窗时变暗, 1f 恢复)
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 拨打电话：有CALL_PHONE权限直接拨打，否则申请权限(结果回到Activity的onRequestPermissionsResult)
     */
    public static void playPhone(Context context, String phone, int requestCode) {
        // If the permission is granted, the number is dialled at once. Otherwise only the
        // permission request runs and nothing is dialled here; the caller has to call again once
        // the result arrives.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            call(context, phone);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        }
    }

    /**
     * Like playPhone, but the permission is requested through the fragment, so the result arrives
     * in the fragment's onRequestPermissionsResult.
     */
    public static void playPhone(Context context, Fragment fragment, String phone, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            call(context, phone);
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        }
    }

    /**
     * The lint check for the permission is suppressed; both public callers reach this only after
     * checkSelfPermission reports the permission as granted.
     */
    @SuppressLint("MissingPermission")
    private static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 打开QQ与该号码聊天
     */
    public static void connectQq(Context context, String qq) {
        try {
            // The number goes into the URI as given, without encoding.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } catch (Exception e) {
            // No installed app handles the mqqwpa scheme.
            ToastUtils.showToast(context, "未安装QQ或安装的版本不支持");
        }
    }

    /**
     * 关闭textView所在窗口的软键盘
     */
    public static void closeKeybordText(TextView textView, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    /**
     * 软键盘是否弹出: the visible frame is more than 100 dp shorter than the root view.
     */
    public static boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        float density = rootView.getResources().getDisplayMetrics().density;
        // r.bottom is where the visible frame ends. An open keyboard raises it, so the difference
        // grows with the keyboard's height.
        int heightDiff = rootView.getBottom() - r.bottom;
        // 100 dp becomes pixels through density: 275 px at density 2.75.
        return heightDiff > softKeyboardHeight * density;
    }

    public static void hideKeyboard(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 以当前时间命名的文件名，如 "20240102153045.jpg"
     */
    public static String getFileNameForSystemTime(String suffix) {
        // The resolution is one second, so two calls within the same second give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + suffix;
    }

    /**
     * 删除发朋友圈压缩图片的缓存文件夹 <external>/cache/
     */
    public static void deleteDir() {
        // Deletes the cache folder at the root of external storage, not the app folder from
        // getSDPath.
        deleteDirWihtFile(new File(Environment.getExternalStorageDirectory() + "/cache/"));
    }

    /**
     * 删除文件夹及其中所有文件
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Files are deleted first and subfolders are handled recursively, because File.delete
        // removes a directory only when it is empty. A failed delete is not reported.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWihtFile(file);
        }
        dir.delete();
    }

    /**
     * 分享(一键分享面板)，图片为imageResId对应的图
     */
    public static void showShare(Context context, String title, String text, int imageResId, String url) {
        OnekeyShare oks = shareOf(context, title, text, imageResId, url);
        oks.show(context);
    }

    /**
     * 直接分享到指定平台(微信好友/朋友圈)
     */
    public static void shareWx(Context context, String title, String text, int imageResId, String url, String platformName, BaseView view) {
        OnekeyShare oks = shareOf(context, title, text, imageResId, url);
        // setPlatform skips the selection panel and shares straight to the named platform.
        oks.setPlatform(platformName);
        oks.show(context);
    }

    private static OnekeyShare shareOf(Context context, String title, String text, int imageResId, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        // The share call takes an image path, so the picture is written to a file named after
        // the resource id.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);
        // The file is named after the resource id, so repeated shares of the same image overwrite
        // one file in the app folder.
        File file = saveBitmap2(context, bitmap, "" + imageResId);
        oks.setImagePath(file.getAbsolutePath());
        oks.setUrl(url);
        return oks;
    }
}
