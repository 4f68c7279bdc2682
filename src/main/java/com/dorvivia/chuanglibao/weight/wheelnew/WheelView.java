/*
 * Fans the base wheel's three hooks out to lists of listeners, so several parties can watch one
 * wheel. The base class decides when each hook fires: item changes on drag, fling or
 * setCurrentItem, and start and rest around touch scrolling.
 */
package com.dorvivia.chuanglibao.weight.wheelnew;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedList;
import java.util.List;

/**
 * The wheel of the date picker (layout pop_time): the common wheel with change and scroll
 * listeners.
 */
public class WheelView extends com.dorvivia.chuanglibao.weight.WheelView {

    /**
     * Listeners run in the order they were added; one added twice runs twice.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new LinkedList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    @Override
    protected void onItemChanged(int oldValue, int newValue) {
        // Without a call to super, a listener set through the base's setOnItemChangedListener is
        // never told here; only the added changing listeners are.
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onScrollingStarted() {
        for (OnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void onScrollingFinished() {
        for (OnWheelScrollListener listener : mScrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
