package com.dorvivia.chuanglibao.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an amount counting up from 0 to its value, with two decimals, e.g. "42.50".
 */
public class RiseNumberTextView extends TextView {

    private static final long DURATION = 1000;

    private float mNumber;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the value that start() counts up to.
     */
    public RiseNumberTextView withNumber(float number) {
        mNumber = number;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, mNumber);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
