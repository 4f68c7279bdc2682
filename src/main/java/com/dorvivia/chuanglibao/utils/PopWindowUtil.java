/*
 * Creates a PopupWindow around a given view at full width and wrapped height, shows it at once and
 * returns it so the caller can dismiss it. Bottom and center variants place it over the window
 * holding a parent view; drop-down variants anchor it under a view. The boolean overloads pass the
 * caller's choice to setOutsideTouchable.
 */
package com.dorvivia.chuanglibao.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**pop工具类
 * 
 */
@SuppressWarnings("deprecation")
public class PopWindowUtil {

	/** description:底部pop */
	public static PopupWindow showPopWindow(View mView, View mParentView) {
		// FILL_PARENT is the deprecated name of MATCH_PARENT; the class-level annotation silences
		// the warning.
		PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setOutsideTouchable(false);
		// Offsets of zero put the popup flush against the bottom edge of the window holding the
		// parent view.
		mPopWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
		return mPopWindow;
	}

	/** description:下拉pop */
	public static PopupWindow showBelowPopWindow(View mView, View mLocationView) {
		PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setOutsideTouchable(true);
		// With no offsets, the popup's top-left corner aligns with the anchor's bottom-left
		// corner.
		mPopWindow.showAsDropDown(mLocationView);
		return mPopWindow;
	}

	/** description:下拉pop */
	public static PopupWindow showBelowPopWindow(View mView, View mLocationView,boolean Touchable) {
		PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setOutsideTouchable(Touchable);
		mPopWindow.showAsDropDown(mLocationView);
		return mPopWindow;
	}

	/** description:底部pop */
	public static PopupWindow showPopWindow(View mView, View mParentView, boolean cancleOut) {
		PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setOutsideTouchable(cancleOut);
		mPopWindow.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
		return mPopWindow;
	}

	/** description:居中pop */
	public static PopupWindow showPopWindowCenter(View mView, View mParentView, boolean cancleOut) {
		PopupWindow mPopWindow = new PopupWindow(mView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setOutsideTouchable(cancleOut);
		mPopWindow.showAtLocation(mParentView, Gravity.CENTER, 0, 0);
		return mPopWindow;
	}

}
