/*
 * Receives the wheel, its old index and its new index after each change.
 */
package com.bellemex.eggproject.widget.whellview;

public interface OnWheelChangedListener {

    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
