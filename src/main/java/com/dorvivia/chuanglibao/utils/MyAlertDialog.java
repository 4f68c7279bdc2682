package com.dorvivia.chuanglibao.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 确认对话框(标题、内容、取消/确定)
 */
public class MyAlertDialog {

    /**
     * The buttons do not close the dialog themselves; the listener gets the dialog and dismisses
     * it.
     */
    public static void showDialogForIOS(Context context, String title, String msg, final OnCallbackListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        // Listeners are set after show(), when the buttons exist, so a click does not dismiss
        // the dialog automatically.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfrimClick(dialog);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(dialog);
            }
        });
    }

    public interface OnCallbackListener {
        void onConfrimClick(AlertDialog dialog);

        void onCancelClick(AlertDialog dialog);
    }
}
