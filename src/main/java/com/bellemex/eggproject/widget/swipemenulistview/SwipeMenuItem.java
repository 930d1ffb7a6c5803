/*
 * Holds the settings for one menu button; createView turns them into a centred TextView when a row
 * is built.
 */
package com.bellemex.eggproject.widget.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One menu button: a background resource, a width in px, and a title with its size (sp) and
 * colour.
 */
public class SwipeMenuItem {

    private Context context;
    /**
     * A resource id; 0, the default, leaves the button with no background.
     */
    private int background;
    /**
     * Used as the button's layout width in px; the default 0 gives a zero-wide button.
     */
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    int getWidth() {
        return width;
    }

    /**
     * Makes a new view on each call, so each row gets its own button.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(title);
        // The default size of 0 gives zero-size text.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        view.setTextColor(titleColor);
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        return view;
    }
}
