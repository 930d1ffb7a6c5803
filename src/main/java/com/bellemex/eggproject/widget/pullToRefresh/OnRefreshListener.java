/*
 * Callbacks that a PullToRefreshView makes for its two gestures, refresh and load more.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

public interface OnRefreshListener {

    /** The list was pulled down. */
    void onRefresh();

    /** The last row was reached. */
    void onLoadMore();
}
