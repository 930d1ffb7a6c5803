/*
 * A tappable View that keeps an on/off flag and shows it as its background colour, green when on
 * and grey when off; a tap flips the flag before calling the listener, so the callback receives
 * the new state.
 */
package com.bellemex.eggproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it and tells the listener; setSwitchStatus only sets it. It shows
 * its state as a plain colour.
 */
public class SwitchView extends View {

    private boolean isOpen;
    private OnSwitchChangeListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts off, so the grey background is set before the first draw.
        setSwitchStatus(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSwitchStatus(!isOpen);
                if (listener != null) {
                    listener.onSwitchChanged(isOpen);
                }
            }
        });
    }

    public void setSwitchStatus(boolean isOpen) {
        this.isOpen = isOpen;
        setBackgroundColor(getResources().getColor(isOpen
                ? android.R.color.holo_green_light : android.R.color.darker_gray));
    }

    public boolean getSwitchStatus() {
        return isOpen;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOpen);
    }
}
