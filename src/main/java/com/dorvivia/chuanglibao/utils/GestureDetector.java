/*
 * Contract for feeding in touch events, asking whether scaling is underway, and registering an
 * OnGestureListener.
 */
package com.dorvivia.chuanglibao.utils;

import android.view.MotionEvent;

/**
 * 手势
 */
public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);
}
