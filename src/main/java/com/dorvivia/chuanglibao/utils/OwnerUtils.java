/*
 * Shows a centered notice dialog built from the dialog_login_notice layout and wires its two
 * buttons: cancel dismisses it, and the other opens either the login page or the real-name page.
 * The real-name variant reuses the same layout and rewrites its title, body and button text. The
 * isOtherTask flag chooses between starting the page from the application object in a new task or
 * from the caller's context.
 */
package com.dorvivia.chuanglibao.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.LoginActivity;
import com.dorvivia.chuanglibao.activity.MyApplication;
import com.dorvivia.chuanglibao.activity.RealName2Activity;

public class OwnerUtils {

    /**
     * description:提示登录，isOtherTask为true时以新任务启动登录页
     */
    public static void pleaseLogin(final Context context,final boolean isOtherTask){
        // Passing true lets a touch outside close the dialog; the back key can always close it.
        final Dialog mDialog = DialogUtils.showDialogNoTitle(context, MResource.getIdByName(context, "layout", "dialog_login_notice"), true);
        mDialog.findViewById(MResource.getIdByName(context, "id", "cancle")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // This button starts the next page without dismissing the dialog, so the dialog is left
        // open.
        mDialog.findViewById(MResource.getIdByName(context, "id", "login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOtherTask){
                    // The target is named by a package string resource plus a fixed class name.
                    // FLAG_ACTIVITY_NEW_TASK is required because the application context has no
                    // task of its own.
                    ComponentName componentName = new ComponentName(MyApplication.getInstance().getResources()
                            .getString(MResource.getIdByName(context, "string", "packagename")),
                            "com.dorvivia.chuanglibao.activity.LoginActivity");  //要启动的Activity
                    Intent stepIntent = new Intent();
                    stepIntent.setComponent(componentName);
                    stepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(stepIntent);
                }else{
                    // Here the caller's context starts the page, so the page joins the caller's
                    // task when that context is an activity.
                    Intent stepIntent = new Intent(context,LoginActivity.class);
                    context.startActivity(stepIntent);
                }
            }
        });
    }


    /**
     * description:跳转主题未实名认证
     *@param context 当前上下文
     *@param isOtherTask 跳转启动模式
     */
    public static void pleaseRealName(final Context context,final boolean isOtherTask){
        // The texts below overwrite the login wording; the view ids title, cotent and login must
        // exist in that layout or findViewById returns null.
        final Dialog mDialog = DialogUtils.showDialogNoTitle(context, MResource.getIdByName(context, "layout", "dialog_login_notice"), true);
        ((TextView)mDialog.findViewById(MResource.getIdByName(context, "id", "title")))
                .setText("尚未实名认证");
        ((TextView)mDialog.findViewById(MResource.getIdByName(context, "id", "cotent")))
                .setText("未完成实名认证无法使用该功能");
        ((TextView)mDialog.findViewById(MResource.getIdByName(context, "id", "login")))
                .setText("前往认证");
        mDialog.findViewById(MResource.getIdByName(context, "id", "cancle")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Mirrors the login button but targets RealName2Activity, and likewise leaves the dialog
        // open.
        mDialog.findViewById(MResource.getIdByName(context, "id", "login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOtherTask){
                    ComponentName componentName = new ComponentName(MyApplication.getInstance()
                            .getResources().getString(MResource.getIdByName(context, "string", "packagename")),
                            "com.dorvivia.chuanglibao.activity.RealName2Activity");  //要启动的Activity
                    Intent stepIntent = new Intent();
                    stepIntent.setComponent(componentName);
                    stepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(stepIntent);
                }else{
                    Intent stepIntent = new Intent(context,RealName2Activity.class);
                    context.startActivity(stepIntent);
                }
            }
        });
    }
}
