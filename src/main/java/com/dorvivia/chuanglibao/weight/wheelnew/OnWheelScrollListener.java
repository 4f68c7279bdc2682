package com.dorvivia.chuanglibao.weight.wheelnew;

/**
 * Told when a wheel starts turning by touch and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
