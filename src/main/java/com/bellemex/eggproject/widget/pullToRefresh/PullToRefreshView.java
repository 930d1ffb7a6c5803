package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the view made by createView inside a SwipeRefreshLayout. Pulling down calls
 * refreshListener.onRefresh(); the last-item signal of a subclass calls onLoadMore(). The mode
 * says which of the two are on.
 */
public abstract class PullToRefreshView extends FrameLayout {

    protected Context context;
    protected View refreshView;
    protected SwipeRefreshLayout refreshLayout;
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

    protected void initView(AttributeSet attrs) {
        refreshView = createView(context, attrs);
        // The inner view gets the same attributes: it keeps the padding, and drops the id so the
        // two never share saved state.
        refreshView.setId(View.NO_ID);
        setPadding(0, 0, 0, 0);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(refreshView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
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
        refreshLayout.setEnabled(mode == PullToRefreshMode.BOTH);
        loadMoreOption.enabled = mode == PullToRefreshMode.BOTH || mode == PullToRefreshMode.PULL_FROM_END;
    }

    protected abstract View createView(Context context, AttributeSet attrs);

    public abstract View getRefreshView();

    public abstract void setRefreshing(boolean refreshing);

    public abstract void onRefreshComplete();

    public abstract void setRefreshListener(OnRefreshListener listener);

    public abstract OnLastItemVisibleListener getLastItemVisible();

    public abstract void setLastItemVisible(OnLastItemVisibleListener listener);

    /** Whether reaching the last row loads more; set by the mode. */
    public static class LoadMoreOption {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
