/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: the token request always succeeds and
 * recognition always answers with a result in which nothing was recognised, so the fields keep
 * what the user typed. Answers arrive later on the main thread, as the network SDK's do.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static final String TOKEN = "stand-in-token";
    private static OCR sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance() {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public String getLicense() {
        return TOKEN;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        answer(listener, new AccessToken(TOKEN));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        answer(listener, new IDCardResult());
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        answer(listener, new BankCardResult());
    }

    private <T> void answer(final OnResultListener<T> listener, final T result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
