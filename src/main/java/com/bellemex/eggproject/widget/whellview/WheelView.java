/*
 * Maps a WheelAdapter's item texts onto NumberPicker's displayed values, so the picker's value is
 * the item index. Finger changes come through the picker's value listener, and setCurrentItem
 * notifies on its own, because NumberPicker does not call that listener for setValue. Both paths
 * end in notifyChangingListeners, which calls the listeners in the order added.
 */
package com.bellemex.eggproject.widget.whellview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.bellemex.eggproject.widget.whellview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker of the adapter's items, on the framework's NumberPicker. Every change of the
 * current item, by the finger or by setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends NumberPicker {

    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so no keyboard opens and values
        // can't be typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        // At least one entry, because NumberPicker needs a non-empty range; with no items the
        // wheel has a single blank entry at index 0.
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = adapter.getItemText(i);
        }
        // Clearing the old labels first keeps the picker from reading the old array while min and
        // max move to the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Set again because NumberPicker recomputes wrapping whenever min or max changes.
        setWrapSelectorWheel(false);
    }

    /** NumberPicker always shows three rows; the count is not used. */
    public void setVisibleItems(int count) {
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        // setValue clamps to the range when wrapping is off: with 5 items, index 9 becomes 4, so
        // the new value is read back rather than taken from the argument.
        setValue(index);
        if (getValue() != old) {
            notifyChangingListeners(old, getValue());
        }
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // A listener added twice is called twice.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }
}
