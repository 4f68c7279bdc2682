/*
 * A ViewPager whose swipe handling can be switched off at run time.
 */
package com.dorvivia.chuanglibao.weight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, after setNoScroll(true), ignores swipes; pages then change only through
 * setCurrentItem.
 */
public class NoScrollowViewPager extends ViewPager {

    /**
     * Swiping stays on until setNoScroll(true) is called.
     */
    private boolean mNoScroll = false;

    public NoScrollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While mNoScroll is set, super is never called, so the pager does not track any drag.
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches with the page's own children, so their clicks and
        // scrolling still work.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}
