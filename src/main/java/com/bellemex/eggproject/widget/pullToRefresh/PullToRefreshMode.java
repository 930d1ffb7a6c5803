/*
 * Set through PullToRefreshView.setMode, which maps these constants onto the pull gesture and the
 * load-more option.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

/**
 * Which gestures a PullToRefreshView answers: BOTH pulls down to refresh and loads more at the
 * last row; PULL_FROM_END only loads more at the last row.
 */
public enum PullToRefreshMode {
    BOTH,
    PULL_FROM_END
}
