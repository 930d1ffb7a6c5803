/*
 * Scrollable row of text tabs built from a ViewPager's adapter, with an underline below the
 * current page's tab. setViewPager stores the pager, adds a page-change listener that redraws the
 * line and forwards events to the optional delegate, and then builds the tabs. updateTabs must run
 * again whenever the adapter's pages or the styling setters change. onDraw places the line from
 * the position of the current item's tab.
 */
package com.bellemex.eggproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled with the adapter's page titles. A tap on a tab shows
 * its page; a line of the set length marks the current tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Receives every page-change event, because the strip itself is the listener registered on the
     * pager.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * Applied to the tabs only when updateTabs runs.
     */
    private int textSize = 14;
    /**
     * Used both for the tab text and for the line.
     */
    private int textColor = 0xFF000000;
    /**
     * Zero or less draws the line as wide as the tab.
     */
    private int length;
    private boolean shouldExpand = false;
    private Paint linePaint = new Paint();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's width, which the weighted layout used with
        // shouldExpand needs.
        setFillViewport(true);
        // Makes sure onDraw runs, since the line is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTabTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
    }

    /** The length of the current-tab line, in px. */
    public void setLength(int length) {
        this.length = length;
    }

    /** true: the tabs share the strip's width; false: each tab is as wide as its title. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener, so calling setViewPager twice forwards every event
        // twice.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Redraws so the line moves to the newly selected tab.
                invalidate();
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Needs the adapter already set on the pager; with none, no tabs are built.
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /** Builds the tabs again from the pager's adapter and marks the current one. */
    public void updateTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so the click listener captures this tab's own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setTextColor(textColor);
            // The padding is in raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            tab.setSelected(i == pager.getCurrentItem());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the width evenly; for example, three tabs on a 900
            // px strip get 300 px each.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there is no pager or the current item has no tab, such as before
        // updateTabs runs or after the adapter has grown.
        if (pager == null || pager.getCurrentItem() >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(pager.getCurrentItem());
        // Example: a tab spanning 100 to 300 px with length 80 gives center 200 and a line from
        // 160 to 240.
        int lineLength = length > 0 ? length : tab.getWidth();
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        linePaint.setColor(textColor);
        // The line is 4 px tall along the bottom edge, for example from y 44 to 48 in a strip 48
        // px high.
        canvas.drawRect(center - lineLength / 2f, getHeight() - 4, center + lineLength / 2f, getHeight(), linePaint);
    }
}
