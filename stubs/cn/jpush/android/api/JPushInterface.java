/*
 * Stand-in for the JPush SDK, which no registry serves: nothing is pushed; the alias the app
 * gives is kept so it can be checked.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static String sAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * The app passes null as the callback; it is never called.
     */
    public static void setAlias(Context context, String alias, Object callback) {
        sAlias = alias;
    }

    public static String getAlias() {
        return sAlias;
    }
}
