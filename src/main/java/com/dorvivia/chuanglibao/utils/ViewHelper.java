package com.dorvivia.chuanglibao.utils;

import android.app.Activity;
import android.view.View;

/**
 * 控件查找工具类
 */
public class ViewHelper {

    /**
     * Searches the children of root; the result type is taken from the assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * 为root中id对应的控件设置点击事件
     */
    public static void setOnClickListener(View root, int id, View.OnClickListener listener) {
        findView(root, id).setOnClickListener(listener);
    }
}
