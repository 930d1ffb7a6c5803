/*
 * A ViewGroup that turns each data item into a TextView label with a rounded GradientDrawable
 * background and places the labels in wrapping rows. onMeasure and onLayout walk the children by
 * the same rule, 8 dp gaps and a new row when the next label would pass the inner width, so the
 * two must change together. Size and radius are read as each label is made, so set them before
 * setData.
 */
package com.bellemex.eggproject.widget.labellistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellemex.eggproject.entity.ProductLabel;
import com.bellemex.eggproject.entity.SkuListData;
import com.bellemex.eggproject.widget.labellistview.base.OnLabelClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap; a tap on a label reports its text and index. Each label's
 * colours are hex strings without '#'; a blank one keeps the default.
 */
public class LabelListView extends ViewGroup {

    private OnLabelClickListener labelClickListener;
    /**
     * Defaults: 30 dp label height and 3 dp corner radius.
     */
    private int size = 30;
    private int strokeRadius = 3;

    public LabelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The height of a label, in dp. */
    public void setSize(int size) {
        this.size = size;
    }

    /** The corner radius of a label, in dp. */
    public void setStrokeRadius(int strokeRadius) {
        this.strokeRadius = strokeRadius;
    }

    /**
     * An overload taking OnLabelClickListener, not an override of View.setOnClickListener; it sets
     * the callback for label taps.
     */
    public void setOnClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * data must not be null, as the for-each loop would throw NullPointerException.
     */
    public void setData(ArrayList<SkuListData> data) {
        // Clearing first restarts the indexes at 0, since each index is the child count when its
        // label is added.
        removeAllViews();
        for (SkuListData sku : data) {
            addLabel(sku.sku_key, sku.textColor, sku.strokeColor, sku.backgroudColor);
        }
    }

    public void setData(List<ProductLabel> data) {
        removeAllViews();
        for (ProductLabel label : data) {
            addLabel(label.name, label.textColor, label.strokeColor, label.backgroundColor);
        }
    }

    private void addLabel(final String text, String textColor, String strokeColor, String backgroundColor) {
        float density = getResources().getDisplayMetrics().density;
        // Taken before addView, so it equals the label's position in the data.
        final int index = getChildCount();
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(strokeRadius * density);
        if (!TextUtils.isEmpty(backgroundColor)) {
            // The hex gets a '#' prefix; Color.parseColor takes RRGGBB or AARRGGBB, so "FF0000"
            // gives opaque red and a malformed value throws IllegalArgumentException.
            background.setColor(Color.parseColor("#" + backgroundColor));
        }
        if (!TextUtils.isEmpty(strokeColor)) {
            // The stroke is 1 dp truncated to whole pixels: at density 2.75 that is 2 px.
            background.setStroke((int) density, Color.parseColor("#" + strokeColor));
        }
        if (!TextUtils.isEmpty(textColor)) {
            label.setTextColor(Color.parseColor("#" + textColor));
        }
        label.setBackground(background);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (labelClickListener != null) {
                    labelClickListener.onLabelClick(text, index);
                }
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (size * density)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Wraps only when the row already holds a label, so a label wider than the row sits
            // alone on its own row rather than leaving an empty one.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // The gap follows every label, a row's last included, but only matters for the next
            // wrap test. At density 1 with 300 px inner width and three 120 px labels, x goes 0,
            // 128, 256, and 256 + 120 > 300 sends the third label to a new row at y = row height +
            // 8.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Only the last row's height is added to y; resolveSize then caps it by an AT_MOST spec or
        // replaces it with an EXACTLY one.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // Placement adds the padding here, while the wrap test used the width inside the
            // padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
