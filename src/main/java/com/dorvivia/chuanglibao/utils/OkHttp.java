/*
 * Builds and sends the app's API calls with OkHttp: get and post each build a request aimed at the
 * server_url string resource, then hand it to send. send copies the caller's header map onto the
 * request and enqueues it on the shared NetUtil client. Exactly one of the callback's methods runs
 * on each path: onSuccess with the body text on a 2xx status, or onFailure with a user-facing
 * message on a transport error, a non-2xx status or a failed body read.
 */
package com.dorvivia.chuanglibao.utils;

import com.dorvivia.chuanglibao.activity.MyApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求：请求头为TransType/TransKey/TrasnTimeSpan，数据为json字符串。
 * GET sends the data as the query parameter "data", POST as the body. Callbacks run on the main
 * thread.
 */
public class OkHttp {
    /**
     * Bodies go out as UTF-8 plain text, not as a JSON media type, even though the data is a JSON
     * string.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public static void get(Map<String, String> head, String body, HttpCallback callback) {
        // The address is looked up on every call, so a changed server_url resource applies to the
        // next request.
        HttpUrl.Builder url = HttpUrl.parse(getServerUrl()).newBuilder();
        if (body != null) {
            url.addQueryParameter("data", body);
        }
        Request.Builder builder = new Request.Builder().url(url.build()).get();
        send(builder, head, callback);
    }

    public static void post(Map<String, String> head, String body, HttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(getServerUrl())
                .post(RequestBody.create(TEXT, body == null ? "" : body));
        send(builder, head, callback);
    }

    /**
     * 服务器地址(string资源server_url)
     */
    private static String getServerUrl() {
        MyApplication app = MyApplication.getInstance();
        return app.getResources().getString(MResource.getIdByName(app, "string", "server_url"));
    }

    private static void send(Request.Builder builder, Map<String, String> head, final HttpCallback callback) {
        // head must not be null; header() replaces any earlier value with the same name.
        for (Map.Entry<String, String> entry : head.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        NetUtil.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postFailure(callback, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // The status code goes into the message, e.g. 500 gives
                        // "服务器异常(500)，请稍后重试".
                        postFailure(callback, "服务器异常(" + response.code() + ")，请稍后重试");
                        return;
                    }
                    // The body is read here on okhttp's thread; only the callback goes to the main
                    // thread.
                    final String result = response.body().string();
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(callback, "网络连接失败，请稍后重试");
                } finally {
                    // Runs after the early return on a bad status too, so every response is closed
                    // whichever way onResponse ends.
                    response.close();
                }
            }
        });
    }

    private static void postFailure(final HttpCallback callback, final String message) {
        // Hands the failure to MainHandler so onFailure runs on the same thread as onSuccess.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message);
            }
        });
    }
}
