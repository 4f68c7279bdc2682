/*
 * One lazily created Handler on the main looper; worker threads post Runnables to it, and they run
 * in order on the main thread.
 */
package com.dorvivia.chuanglibao.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler(单例)，用于从子线程把操作切回主线程
 */
public class MainHandler extends Handler {
    private static MainHandler mInstance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (mInstance == null) {
            mInstance = new MainHandler();
        }
        return mInstance;
    }
}
