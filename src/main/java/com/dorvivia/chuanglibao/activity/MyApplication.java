/*
 * Application subclass that runs once per process to set up shared services and global settings,
 * and keeps a list of open activities so they can be closed together. attachBaseContext installs
 * MultiDex and reads AgentID. onCreate then starts crash reporting, push and speech, records
 * screen size and agent IDs in static config, runs checkVersion and sets up image loading.
 * checkVersion sends a keyed request, and the response goes to CheckUpdateBack. CheckUpdateBack
 * fills WholeConfig.mUrlMap, UrlConfig.FileUrl and AppConfig.ISHIDE, and caches URL data in shared
 * preferences for later launches. Activities register through addActivity, so exit and
 * finishActivity can finish them all.
 */
package com.dorvivia.chuanglibao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.dorvivia.chuanglibao.bean.CheckVersionOnBean;
import com.dorvivia.chuanglibao.config.AppConfig;
import com.dorvivia.chuanglibao.config.UrlConfig;
import com.dorvivia.chuanglibao.config.WholeConfig;
import com.dorvivia.chuanglibao.utils.CommonConstants;
import com.dorvivia.chuanglibao.utils.CommonUtils;
import com.dorvivia.chuanglibao.utils.EncryptionHelper;
import com.dorvivia.chuanglibao.utils.HttpCallback;
import com.dorvivia.chuanglibao.utils.MResource;
import com.dorvivia.chuanglibao.utils.OkHttp;
import com.dorvivia.chuanglibao.utils.SharedPreferencesUtil;
import com.dorvivia.chuanglibao.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null to any caller that runs before the
     * application's onCreate.
     */
    private static MyApplication mInstance;

    /**
     * Filled by addActivity and trimmed only by finishActivity(Activity); exit and
     * finishActivity() call finish on each entry still held.
     */
    private List<Activity> mActivities = new ArrayList<>(); // activity 管理容器
    public static MyApplication getInstance() {
        return mInstance;
    }
    /**
     * One shared Gson both builds the version request body and parses URL maps in CheckUpdateBack.
     */
    private Gson mGson = new Gson();
    @Override
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts before the rest of startup; its app ID comes from a string
        // resource looked up by name.
        CrashReport.initCrashReport(getApplicationContext(),getResources().getString(MResource.getIdByName(this, "string", "CrashReport")), false);
        mInstance = this;

        // Voice flag: a missing or empty preference turns voice on, "yes" turns it on, and any
        // other stored value turns it off.
        String yuyin_state = SharedPreferencesUtil.getShare(this, "Yuyin_State");
        if(TextUtils.isEmpty(yuyin_state)){
            WholeConfig.mVoiceOpen = true;
        }else {
            if("yes".equals(yuyin_state)){
                WholeConfig.mVoiceOpen = true;
            }else{
                WholeConfig.mVoiceOpen = false;
            }
        }
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // The speech engine is initialised with "appid=" followed by the yuyin_key string
        // resource.
        SpeechUtility.createUtility(MyApplication.this, "appid=" + getResources().getString(MResource.getIdByName(this, "string", "yuyin_key")));

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WholeConfig.mScreenWidth = wm.getDefaultDisplay().getWidth();
        WholeConfig.mScreenHigth = wm.getDefaultDisplay().getHeight();

        // Both IDs are parsed from string resources, and a non-numeric value throws
        // NumberFormatException during startup. checkVersion puts AgentID into its request, so
        // these lines must run before it.
        AppConfig.AgentID = Integer.parseInt(getResources().getString(MResource.getIdByName(this, "string", "AgentID")));
        AppConfig.BusinessAgentID = Integer.parseInt(getResources().getString(MResource.getIdByName(this, "string", "BusinessAgentID")));

        new UrlConfig(this);
        checkVersion();
        initImagLoad();
    }

    /**
     * Creates the image cache directory and configures the global ImageLoader singleton. Any
     * exception is printed and swallowed, which leaves the loader uninitialised while startup
     * carries on.
     */
    private void initImagLoad(){
        try {
            File cacheDir = new File(CommonConstants.SDPATH_IMAGE);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // These display defaults cache each image in memory and on disc; they are set after
            // createSimple in the builder below, so they are the defaults that apply.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory()
                    .cacheOnDisc()
                    .build();
            // Two threads at priority NORM_PRIORITY - 2 take tasks newest first (LIFO). Memory
            // caching uses weak references, a 2 MB size and a 480x800 limit per decoded image.
            // Downloads use a 5 s connect timeout and a 30 s read timeout.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(2)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSize(2 * 1024 * 1024)
                    .discCacheSize(50 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .discCacheFileCount(100)
                    .discCache(new UnlimitedDiscCache(cacheDir))
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                    .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
                    .writeDebugLogs()
                    .defaultDisplayImageOptions(options)
                    .build();
            ImageLoader.getInstance().init(config);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the version and URL-config request. The parameter map carries TransType, a timestamp
     * under TrasnTimeSpan and TransKey = md5("1022" + timestamp); for example, timestamp 1700
     * gives md5("10221700"). The JSON value carries the constant 2, the app version name, AgentID
     * and the cached UrlVersion.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkVersion() {
        long transTyp = EncryptionHelper.getDate();
        String transTy = "1022" + transTyp;
        String transKe = EncryptionHelper.md5(transTy);
        Map<String, String> map = new ArrayMap<>();
        map.put("TransType", "1022");
        map.put("TransKey", transKe);
        map.put("TrasnTimeSpan", transTyp + "");

        // Cached UrlVersion from the last response; "0" is sent when none is stored, including
        // after CheckUpdateBack has cleared it to "".
        String versionflag = SharedPreferencesUtil.getShare(MyApplication.this,
                "UrlVersion");
        if (TextUtils.isEmpty(versionflag)) {
            versionflag = "0";
        }

        CheckVersionOnBean bean = new CheckVersionOnBean(2, CommonUtils.getVersionName(MyApplication.this), AppConfig.AgentID, versionflag);
        String value = mGson.toJson(bean);


        // On success the raw body goes to CheckUpdateBack. On failure a toast is shown, but only
        // for a non-empty message, and mUrlMap is left as it was.
        OkHttp.get(map, value, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                CheckUpdateBack(response);
            }

            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.showToast(getApplicationContext(), errmsg);
                }
            }
        });
    }

    /**
     * Parses the check response and updates global state. A null body is ignored. Any
     * JSONException, such as a missing nResul, is printed and stops processing at that point, so
     * the fields after it are not applied.
     */
    public void CheckUpdateBack(String json) {

        if (json != null) {
            JSONObject object = null;
            try {
                object = new JSONObject(json);
                // nResul only gates the Data/ISHIDE step at the end; the URL fields below are
                // applied whatever its value.
                int nResul = object.getInt("nResul");

                String UrlVersion = "";
                if(object.has("UrlVersion")){
                    UrlVersion = object.getString("UrlVersion");
                }
                // The literal text "null" is treated like an empty value and stored as "", so the
                // next checkVersion sends "0".
                if(TextUtils.isEmpty(UrlVersion) || "null".equals(UrlVersion)){
                    SharedPreferencesUtil.setShare(MyApplication.this,
                            "UrlVersion", "");
                }else {
                    SharedPreferencesUtil.setShare(MyApplication.this,
                            "UrlVersion", UrlVersion);
                }

                // How the URL map is chosen: non-empty UrlData from the response is parsed and
                // cached under RequestUrls. Failing that, the cached RequestUrls is used. If
                // neither exists, UrlVersion is cleared so the next check sends "0".
                if(object.has("UrlData")){
                    String UrlData = object.getString("UrlData");
                    if(TextUtils.isEmpty(UrlData) || "null".equals(UrlData)){
                        String requestUrls = SharedPreferencesUtil.getShare(
                                MyApplication.this, "RequestUrls");
                        if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")) {
                             WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                        }else {
                            SharedPreferencesUtil.setShare(MyApplication.this,
                                    "UrlVersion", "");
                        }
                    }else {
                        try {
                            WholeConfig.mUrlMap = mGson.fromJson(UrlData, HashMap.class);
                            // A null parse result clears UrlVersion, but the raw UrlData is still
                            // written to RequestUrls on the next line.
                            if(WholeConfig.mUrlMap == null){
                                SharedPreferencesUtil.setShare(MyApplication.this,
                                        "UrlVersion", "");
                            }
                            SharedPreferencesUtil.setShare(MyApplication.this,
                                    "RequestUrls", UrlData);
                        }catch (Exception e){
                            e.printStackTrace();
                            String requestUrls = SharedPreferencesUtil.getShare(
                                    MyApplication.this, "RequestUrls");
                            if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")) {
                                WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                            }else {
                                SharedPreferencesUtil.setShare(MyApplication.this,
                                        "UrlVersion", "");
                            }
                        }
                    }
                }else{
                    String requestUrls = SharedPreferencesUtil.getShare(
                            MyApplication.this, "RequestUrls");
                    if (!TextUtils.isEmpty(requestUrls) && !requestUrls.equals("null")){
                        WholeConfig.mUrlMap = mGson.fromJson(requestUrls, HashMap.class);
                    }else {
                        SharedPreferencesUtil.setShare(MyApplication.this,
                                "UrlVersion", "");
                    }
                }

                // FileUrl is replaced and persisted only for a non-empty value other than "null";
                // otherwise the current UrlConfig.FileUrl stays.
                if(object.has("FileUrl")){
                    if(!TextUtils.isEmpty(object.getString("FileUrl")) && !"null".equals(object.getString("FileUrl"))){
                        UrlConfig.FileUrl = object.getString("FileUrl");

                        SharedPreferencesUtil.setShare(MyApplication.this,"FileUrl", UrlConfig.FileUrl);
                    }
                }

                // Example: nResul 0 leaves ISHIDE unchanged. nResul 1 with a VersionNumber equal
                // to the yingcang string resource sets it true, and any other VersionNumber sets
                // it false. A response without Data also leaves ISHIDE unchanged.
                if (nResul >= 1) {
                    JSONObject data = null;
                    if(object.has("Data")){
                        // getString returns Data's JSON text whether it arrives as a nested object
                        // or as a string, so both forms parse here.
                        data = new JSONObject(object.getString("Data"));
                    }
                    if (data != null) {
                        // Once Data exists, VersionNumber is required; if it is missing, the
                        // thrown JSONException leaves ISHIDE unchanged.
                        String VersionNumber = data.getString("VersionNumber");

                        if(VersionNumber.equals(getResources().getString(MResource.getIdByName(this, "string", "yingcang")))){
                            AppConfig.ISHIDE = true;
                        }else {
                            AppConfig.ISHIDE = false;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs before onCreate. MultiDex is installed here, before classes from secondary dex files
     * are used. AgentID is also set here so it is available before onCreate, which parses it
     * again.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        AppConfig.AgentID = Integer.parseInt(getResources().getString(MResource.getIdByName(this, "string", "AgentID")));
    }


    /**
     * 添加activity 方法
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // No duplicate check is made: adding the same activity twice keeps two entries, and
        // finishActivity(Activity) removes only one of them.
        mActivities.add(activity);
    }

    /**
     * finish当前Activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        // A null argument is ignored; otherwise the first matching entry is removed from the list
        // before the activity is finished.
        if (activity != null) {
            mActivities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用方法
     */
    public void exit() {
        // Finishes every tracked activity and then ends the process with System.exit(0); the list
        // is not cleared first.
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    /**
     * finish当前所有Activity
     */
    public void finishActivity() {
        // Same loop as exit, but the process is ended with killProcess on its own pid instead of
        // System.exit.
        for (Activity activity : mActivities) {
            if (activity != null) {
                activity.finish();
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
