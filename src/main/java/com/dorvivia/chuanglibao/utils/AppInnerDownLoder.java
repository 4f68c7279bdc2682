/*
 * Downloads an installer package over HTTP while a non-cancelable progress dialog shows the
 * percent done, then hands the saved file to the system installer. downLoadApk shows the dialog on
 * the calling thread and enqueues the request. The OkHttp callback runs on a worker thread, so
 * every dialog update, the failure toast and the install step are posted to the main-thread
 * handler. A network error, a non-success status or a write error each ends in fail, which
 * dismisses the dialog. The file sits in the app folder from CommonUtils.getSDPath, and each
 * download overwrites it.
 */
package com.dorvivia.chuanglibao.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用内下载安装包并调起安装
 */
public class AppInnerDownLoder {

    /**
     * Downloads url into the app folder as appName + ".apk" with a progress dialog, then opens the
     * system installer. A failed download closes the dialog and shows a toast.
     */
    public static void downLoadApk(final Context context, String url, final String appName) {
        // Runs on the caller's thread and shows the dialog at once, so call it on the main thread
        // with a context that can show a dialog.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final File file = new File(CommonUtils.getSDPath(context) + appName + ".apk");
        Request request = new Request.Builder().url(url).build();
        NetUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                fail(context, progressDialog);
            }

            @Override
            public void onResponse(Call call, Response response) {
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        fail(context, progressDialog);
                        return;
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    InputStream is = body.byteStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int lastProgress = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // The length is unknown (-1) for chunked responses; the bar then stays at 0.
                        if (total > 0) {
                            // Integer percent: 3,500,000 of 7,000,000 bytes gives 350,000,000 /
                            // 7,000,000 = 50. The multiplication comes before the division so the
                            // fraction is kept, and it is done in long so large files do not
                            // overflow.
                            final int progress = (int) (sum * 100 / total);
                            // A post happens only when the whole percent changes, so at most about
                            // 100 updates reach the main thread instead of one per 8 KB read.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                MainHandler.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    // The file is flushed and closed before the install is posted, so the
                    // installer sees every byte. The close in finally then has no effect.
                    fos.flush();
                    fos.close();
                    is.close();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            installApk(context, file);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    fail(context, progressDialog);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Closing the response releases the connection on every path, including the
                    // early return for a non-success status.
                    response.close();
                }
            }
        });
    }

    private static void fail(final Context context, final ProgressDialog progressDialog) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                ToastUtils.showToast(context, "下载失败，请稍后重试");
            }
        });
    }

    /**
     * 调起系统安装界面
     */
    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity start the installer screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0及以上通过FileProvider共享文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getResources().getString(
                    MResource.getIdByName(context, "string", "packagename")) + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
