/*
 * Keeps at most one loading dialog in a static field. Each show call first closes any previous
 * dialog, then builds an AlertDialog from a named style and replaces its content with the
 * pop_loading layout. isShowing and closeDialog read and clear that same field, and any key press
 * dismisses the dialog.
 */
package com.dorvivia.chuanglibao.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

/**
 * LoadingDialog 的加载过程
 */
public class MyLoadingDialog {
	/**
	 * Shared by every caller; it is null before any dialog is created and after one is closed.
	 */
	public static AlertDialog messageDialog = null;

	/**
	 * 显示加载过程dialog
	 */
	public static void showLoadingDialog(final Context context) {

		// A null context shows nothing and leaves any current dialog in place.
		if (context == null)
			return;
		closeDialog();
		try {
			messageDialog = new AlertDialog.Builder(context, MResource.getIdByName(context, "style", "CustomDialog"))
					.create();
			Window window = messageDialog.getWindow();
			// The window content is set after show because show installs the AlertDialog's own
			// layout, which would replace an earlier setContentView.
			messageDialog.show();

			window.setContentView(MResource.getIdByName(context, "layout", "pop_loading"));
			messageDialog.setCancelable(false);
			// The back key cannot cancel, but this listener dismisses the dialog on any key event
			// and clears the field; returning false still lets the key reach normal handling.
			messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {// 按键时关闭dialog

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (messageDialog != null && messageDialog.isShowing()) {
								messageDialog.dismiss();
								messageDialog = null;
							}
							return false;
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示加载过程dialog,附有文字
	 */
	public static void showLoadingDialogAddTxt(final Context context) {

		if (context == null)
			return;
		// Same as showLoadingDialog except for the CustomDialog1 style.
		closeDialog();
		try {
			messageDialog = new AlertDialog.Builder(context, MResource.getIdByName(context, "style", "CustomDialog1"))
					.create();
			Window window = messageDialog.getWindow();
			messageDialog.show();

			window.setContentView(MResource.getIdByName(context, "layout", "pop_loading"));
			messageDialog.setCancelable(false);
			messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {// 按键时关闭dialog

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (messageDialog != null && messageDialog.isShowing()) {
								messageDialog.dismiss();
								messageDialog = null;
							}
							return false;
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * this dialog is showing
	 * 
	 * @return true show;false no show;
	 */
	public static boolean isShowing() {
		return messageDialog == null ? false : messageDialog.isShowing();
	}

	public static void closeDialog() {
		try {
			if (messageDialog != null) {
				if (messageDialog.isShowing()) {
					messageDialog.dismiss();
					messageDialog = null;
				} else {
					messageDialog = null;
				}
			} else {
				messageDialog = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
