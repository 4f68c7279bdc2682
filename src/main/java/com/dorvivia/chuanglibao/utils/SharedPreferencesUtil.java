/*
 * Saves and reads string values in private SharedPreferences files, either the fixed file "flag"
 * or a file named by the caller, and can wipe a named file.
 */
package com.dorvivia.chuanglibao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述:@自定义保存数据
 * */
public class SharedPreferencesUtil {

    public static void setShare(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("flag", context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // commit writes synchronously and returns a success flag, which is ignored here.
        edit.commit();
    }

    public static String getShare(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("flag", context.MODE_PRIVATE);
        // A missing key yields the empty string, so callers cannot tell it from a stored empty
        // value.
        String value = sp.getString(key, "");
        return value;
    }
    public static void setShareFlag(Context context, String sharekey,String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(sharekey, context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getShareFlag(Context context, String sharekey,String key) {
        SharedPreferences sp = context.getSharedPreferences(sharekey, context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value;
    }
    public static void clearShareFlag(Context context, String sharekey) {
        SharedPreferences sp = context.getSharedPreferences(sharekey, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in the file, not just the ones this class wrote.
        editor.clear();
        editor.commit();
    }
}
