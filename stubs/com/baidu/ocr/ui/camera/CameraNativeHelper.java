/*
 * Stand-in for the Baidu OCR SDK, which no registry serves: the native quality-control model needs
 * nothing here, so initialising always succeeds and releasing frees nothing.
 */
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
