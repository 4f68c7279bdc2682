package com.dorvivia.chuanglibao.weight.wheelnew;

/**
 * Told each time the middle item of a wheel changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
