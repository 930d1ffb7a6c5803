/*
 * Callback for when a list's last row comes into view; PullToRefreshView turns it into onLoadMore.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

public interface OnLastItemVisibleListener {

    void onLastItemVisible();
}
