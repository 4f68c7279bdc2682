/*
 * Stand-in for the JPush SDK, which no registry serves: nothing is pushed, so the calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * The app passes null as the callback; it is never called.
     */
    public static void setAlias(Context context, String alias, Object callback) {
    }
}
