package com.dorvivia.chuanglibao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast with a custom duration
 */
public class T {

    /**
     * @param duration how long the toast stays, in milliseconds
     */
    public static void showMessage(Context context, String msg, int duration) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
