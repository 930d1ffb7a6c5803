/*
 * Hosts a subclass-made view under a pull-down gesture. The constructor calls initView, which
 * builds refreshView through createView and wraps it in RefreshLayout, whose touch handling moves
 * the view and fires onRefresh. lastItemVisibleListener turns the last-item signal into
 * onLoadMore. setMode switches the pull through the layout's enabled flag and switches the
 * load-more option. refreshListener is read at the moment each callback fires, so it can be set at
 * any time.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds the view made by createView inside a RefreshLayout. Pulling down calls
 * refreshListener.onRefresh(); the last-item signal of a subclass calls onLoadMore(). The mode
 * says which of the two are on.
 */
public abstract class PullToRefreshView extends FrameLayout {

    protected Context context;
    protected View refreshView;
    protected RefreshLayout refreshLayout;
    protected OnRefreshListener refreshListener;
    protected OnLastItemVisibleListener lastItemVisibleListener;
    protected LoadMoreOption loadMoreOption = new LoadMoreOption();

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(attrs);
    }

    /**
     * Runs from the constructor, so createView is called before a subclass's own field
     * initializers have run. refreshView must exist before RefreshLayout is built, because that
     * constructor adds it.
     */
    protected void initView(AttributeSet attrs) {
        refreshView = createView(context, attrs);
        // The inner view gets the same attributes: it keeps the padding, and drops the id so the
        // two never share saved state.
        refreshView.setId(View.NO_ID);
        // The inner view got the attributes, padding included, so the outer frame clears its own
        // to avoid padding twice.
        setPadding(0, 0, 0, 0);
        refreshLayout = new RefreshLayout(context);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Default load-more hook; it checks for a listener each time it fires.
        lastItemVisibleListener = new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
            }
        };
    }

    public void setMode(PullToRefreshMode mode) {
        // The pull is on only for BOTH; PULL_FROM_END disables the layout, and canPull reads that
        // flag.
        refreshLayout.setEnabled(mode == PullToRefreshMode.BOTH);
        // Either constant turns load-more on; only a null mode turns it off, along with the pull.
        loadMoreOption.enabled = mode == PullToRefreshMode.BOTH || mode == PullToRefreshMode.PULL_FROM_END;
    }

    protected abstract View createView(Context context, AttributeSet attrs);

    public abstract View getRefreshView();

    public abstract void setRefreshing(boolean refreshing);

    public abstract void onRefreshComplete();

    public abstract void setRefreshListener(OnRefreshListener listener);

    public abstract OnLastItemVisibleListener getLastItemVisible();

    public abstract void setLastItemVisible(OnLastItemVisibleListener listener);

    /**
     * Holds refreshView. A downward drag that starts with refreshView at its top moves it down;
     * let go further than the threshold, it shows the spinner and calls onRefresh.
     */
    public class RefreshLayout extends FrameLayout {
        private ProgressBar spinner;
        private int touchSlop;
        /**
         * Release distance in px: 64 dp, so 128 px at density 2. The view moves half the finger
         * distance, so at that density the finger must travel more than 256 px.
         */
        private int threshold;
        /**
         * Y of the last ACTION_DOWN, shared by the intercept and touch paths.
         */
        private float downY;
        private boolean dragging;
        /**
         * While true, no new pull can start; it stays on until setRefreshing(false) is called.
         */
        private boolean refreshing;

        RefreshLayout(Context context) {
            super(context);
            addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            spinner = new ProgressBar(context);
            spinner.setVisibility(View.GONE);
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            threshold = (int) (64 * getResources().getDisplayMetrics().density);
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }

        private boolean canPull() {
            // canScrollVertically(-1) is false when refreshView is at its top, so a pull never
            // competes with the content's own scrolling.
            return isEnabled() && !refreshing && !refreshView.canScrollVertically(-1);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // A new gesture resets the start point and drops any earlier drag.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                dragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull()
                    && ev.getY() - downY > touchSlop) {
                // Only a downward move beyond the touch slop, while a pull is allowed, takes over.
                // From then on events come to onTouchEvent and the child gets a cancel.
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    // Reached when no child took the down; claiming it only when a pull can start
                    // keeps the rest of the gesture here.
                    return canPull();
                case MotionEvent.ACTION_MOVE:
                    // Half the finger distance, never above the start: an 80 px pull moves the
                    // view 40 px, and moving above downY keeps it at 0.
                    refreshView.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancel never refreshes; only a release past the threshold does.
                    boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && refreshView.getTranslationY() > threshold;
                    // The view snaps back before onRefresh runs, and the spinner stays showing.
                    refreshView.setTranslationY(0);
                    dragging = false;
                    if (pulled) {
                        setRefreshing(true);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    /** Whether reaching the last row loads more; set by the mode. */
    public static class LoadMoreOption {
        /**
         * On by default, so load-more works before setMode is called; only the outer class writes
         * it.
         */
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
