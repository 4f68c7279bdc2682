/*
 * Builds and immediately shows title-less Dialogs from a layout id or a ready View. Each returns
 * the shown Dialog so callers can find its views and dismiss it. Each variant calls
 * requestWindowFeature before setContentView, an order the platform requires. The variants differ
 * only in theme, window gravity, window type and which cancel flags the caller controls.
 */
package com.dorvivia.chuanglibao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述:dialog工具类
 */
public class DialogUtils {

    /**
     * description:居中不带标题头dialog
     */
    public static Dialog showDialogNoTitle(Context d, int layview, boolean isCanceled) {
        LayoutInflater inflater = LayoutInflater.from(d);
        Dialog dialog=new Dialog(d);
        View popView = inflater.inflate(layview, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popView);
        // The layout-id overloads always let the back key cancel; isCanceled only governs touches
        // outside the window.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCanceled);
        dialog.show();
        return dialog;
    }

    /**
     * description:可定制管理dialog
     */
    public static Dialog showDialogNoTitle(Context d,View layview, boolean isReturn, boolean isCanceled){
        Dialog dialog=new Dialog(d);
        View popView = layview;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popView);
        dialog.setCancelable(isReturn);
        dialog.setCanceledOnTouchOutside(isCanceled);
        dialog.show();
        return dialog;
    }

    /**
     * description:所有地方都可以使用管理dialog
     */
    public static Dialog showDialogAllPlace(Context d,View popView,boolean iscanclereturn,boolean isCanceled){
        Dialog dialog = new Dialog(d);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popView);
        dialog.setCancelable(iscanclereturn);
        dialog.setCanceledOnTouchOutside(isCanceled);
        // Setting the window type to system alert lets the dialog show from a context that has no
        // activity window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        return dialog;
    }


    /**
     * description:居中不带标题头,全屏dialog
     */
    public static Dialog showDialogFullScreen(Context d, int layview, boolean isCanceled) {
        LayoutInflater inflater = LayoutInflater.from(d);
        // The theme id is looked up by its resource name "Transparent_ALL_SCREEN" rather than by a
        // generated constant.
        Dialog dialog=new Dialog(d,MResource.getIdByName(d,"style","Transparent_ALL_SCREEN"));
        View popView = inflater.inflate(layview, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCanceled);
        dialog.show();
        return dialog;
    }



    /**
     * description:底部dialog
     */
    public static Dialog showDialogBottom(Context d, int layview, boolean isCanceled) {
        LayoutInflater inflater = LayoutInflater.from(d);
        Dialog dialog=new Dialog(d);
        // Gravity is set on the window before content is added, pinning the dialog to the screen
        // bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        View popView = inflater.inflate(layview, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(isCanceled);
        dialog.show();
        return dialog;
    }

}
