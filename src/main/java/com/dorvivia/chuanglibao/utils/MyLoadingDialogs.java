/*
 * Holds one loading dialog in a static field, closing any earlier one before building a new
 * AlertDialog from a named style and putting a named layout into its window. showLoadingDialog
 * pairs the pop_tixianing layout with CustomDialog; showLoadingDialogAddTxt pairs pop_loading with
 * CustomDialog1.
 */
package com.dorvivia.chuanglibao.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

public class MyLoadingDialogs {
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
			// Content is set after show because show installs the AlertDialog's own layout.
			messageDialog.show();

			window.setContentView(MResource.getIdByName(context, "layout", "pop_tixianing"));
			messageDialog.setCancelable(false);
			// Unlike MyLoadingDialog, this listener only dismisses and leaves the field set.
			// isShowing then reports false, while closeDialog still clears the reference.
			messageDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {// 按键时关闭dialog

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (messageDialog != null && messageDialog.isShowing()) {
						messageDialog.dismiss();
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

	/**
	 * Dismisses only a showing dialog, yet nulls the field in every branch; if dismiss throws, the
	 * exception is printed and the field stays unchanged.
	 */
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
