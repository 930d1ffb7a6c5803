/*
 * Base class for pull-to-refresh wrappers around an AbsListView, which subclasses build in
 * createRefreshView. It registers itself as the list's scroll listener and passes each callback on
 * to an optional outside listener. From the same callbacks it works out whether the last row is
 * visible, an approximate pixel offset, and changes of scroll direction. When scrolling stops at
 * the end with load-more enabled, it shows the footer spinner and calls the last-item listener.
 * onRefreshComplete then hides the footer and ends the refresh indicator.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bellemex.eggproject.R;

public abstract class PullToRefreshAdapterView<T extends AbsListView> extends
		PullToRefreshView implements AbsListView.OnScrollListener {

	/**
	 * Loading footer, created in initView but not attached here; subclasses add it to the list
	 * themselves.
	 */
	protected FootViewLayout footView;
	protected NoDataView noDataView;
	protected OnScrollListener scrollListener;

	/**
	 * onScroll sets this when no rows remain below the visible window, and onScrollStateChanged
	 * reads it to decide whether to load more.
	 */
	protected boolean lastVisible;
	/**
	 * onScroll only ever sets this to true, when row 0 is the first visible row.
	 */
	protected boolean firstVisible;

	private OnScrollPositionListener scrollPositionListener;
	private OnScrollDirectionListener scrollDirectionListener;
	/**
	 * True from an idle state until the next touch scroll, so lastScrollY is captured once at the
	 * start of a drag and not on every TOUCH_SCROLL callback.
	 */
	private boolean scrollIdle = true;
	/**
	 * Offset where the current touch scroll began; the baseline for direction detection.
	 */
	private int lastScrollY;
	/**
	 * True while the next direction to report is downward; it flips after each report, so each
	 * direction is reported once until the scroll reverses.
	 */
	private boolean scrollDownNotified = true;

	public PullToRefreshAdapterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullToRefreshAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshAdapterView(Context context) {
		super(context);
	}

	@Override
	protected void initView(AttributeSet attrs) {
		// The casts below use refreshView, so the parent's setup runs first.
		super.initView(attrs);
		((AbsListView) refreshView).setSelector(R.drawable.selector_xunmi_list);
		((AbsListView) refreshView).setOnScrollListener(this);
		((AbsListView) refreshView).setClipToPadding(false);

		footView = new FootViewLayout(context);
		noDataView = new NoDataView(context);
		noDataView.setNoDataText("暂无内容");
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setAdapter(BaseAdapter adapter) {
		// If the list does not exist yet, the adapter is dropped without error.
		if (refreshView != null) {
			((AbsListView) refreshView).setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (refreshView != null) {
			((AbsListView) refreshView).setOnItemClickListener(listener);
		}
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		if (refreshView != null) {
			((AbsListView) refreshView).setOnItemLongClickListener(listener);
		}
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		if (refreshView != null) {
			((AbsListView) refreshView).setOnTouchListener(listener);
		}
	}

	@Override
	public void setRefreshing(final boolean refreshing) {
		// Posting runs the change after the layout's already-queued work, unlike
		// onRefreshComplete, which sets it immediately.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(refreshing);
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getRefreshView() {
		return (T) refreshView;
	}

	@Override
	public void setEnabled(boolean enable) {
		// Only the refresh layout is toggled; this view's own enabled state stays as it is.
		refreshLayout.setEnabled(enable);
	}

	@Override
	public void onRefreshComplete() {
		// INVISIBLE hides the footer but keeps its space in the list.
		footView.setVisibility(View.INVISIBLE);
		footView.stopLoading();
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	protected abstract T createRefreshView(Context context,
			AttributeSet attribute);

	@Override
	protected View createView(Context context, AttributeSet attribute) {
		return createRefreshView(context, attribute);
	}

	@Override
	public void setVisibility(int visibility) {
		// Applies the visibility to both this container and the inner list.
		super.setVisibility(visibility);
		((AbsListView) refreshView).setVisibility(visibility);
	}

	public interface OnScrollPositionListener {
		void onScrolled(int scrollY);
	}

	public interface OnScrollDirectionListener {
		void onScrollDirectionChanged(boolean scrollDown, boolean scrollUp,
				int scrollY);
	}

	public void setOnScrollToTop(OnScrollPositionListener listener) {
		this.scrollPositionListener = listener;
	}

	/**
	 * Both listener setters replace any previous listener; passing null turns the callbacks off,
	 * because each use checks for null.
	 */
	public void setOnScrollToListener(OnScrollDirectionListener listener) {
		this.scrollDirectionListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView,
			int scrollState) {
		// Reaching the end of the list while idle triggers loading more
		if (scrollState == 0 && lastVisible && lastItemVisibleListener != null
				&& loadMoreOption.isEnabled()) {
			// scrollState 0 is SCROLL_STATE_IDLE. The footer spinner is shown before the callback
			// so it is visible while loading, and this fires again each time a scroll comes to
			// rest at the bottom.
			footView.setVisibility(View.VISIBLE);
			footView.startLoading();
			lastItemVisibleListener.onLastItemVisible();
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(absListView, scrollState);
		}
		// A fling (the default branch) leaves the baseline alone, so a drag followed by a fling is
		// measured from where the drag started.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (scrollIdle == true) {
				lastScrollY = getScrollToY();
				scrollIdle = false;
			}
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			scrollIdle = true;
			break;
		default:
			break;
		}
	}

	// Approximate scroll offset, assuming all rows share the first child's height
	public int getScrollToY() {
		View c = ((AbsListView) refreshView).getChildAt(0);
		if (c == null)
			return 0;
		int firstVisiblePosition = ((AbsListView) refreshView).getFirstVisiblePosition();
		// For example, with first visible position 3, row height 100 and child top -40, the result
		// is 3*100 + 40 = 340; an empty list gives 0.
		int top = -c.getTop();
		return firstVisiblePosition * c.getHeight() + top;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
		if (this.scrollPositionListener != null) {
			scrollPositionListener.onScrolled(getScrollToY());
		}

		// This counts the rows below the visible window, e.g. total 20, first 15, visible 5 gives
		// 0, so the last row is visible; an empty list (0 - 0 - 0) also counts as last visible.
		if (totalItemCount - firstVisibleItem - visibleItemCount < 1) {
			setLastVisible(true);
		} else {
			setLastVisible(false);
		}
		if (firstVisibleItem == 0) {
			setFirstVisible(true);
		}

		// Notify once per direction change, relative to where the touch scroll started
		if (getScrollToY() - lastScrollY > 10) {
			// With a baseline of 100, an offset of 115 reports "down" once; nothing more is
			// reported until the offset falls below 90, which reports "up". The flag starts true,
			// so the first possible report is downward.
			if (scrollDownNotified) {
				if (scrollDirectionListener != null) {
					scrollDirectionListener.onScrollDirectionChanged(
							true, false, getScrollToY());
				}
				scrollDownNotified = false;
			}
		} else if (getScrollToY() - lastScrollY < -10) {
			if (scrollDownNotified == false) {
				if (scrollDirectionListener != null) {
					scrollDirectionListener.onScrollDirectionChanged(
							false, true, getScrollToY());
				}
				scrollDownNotified = true;
			}
		}

	}

	public void setLastVisible(boolean b) {
		lastVisible = b;
	}

	public void setFirstVisible(boolean b) {
		firstVisible = b;
	}

	@Override
	public OnLastItemVisibleListener getLastItemVisible() {
		return lastItemVisibleListener;
	}

	@Override
	public void setLastItemVisible(OnLastItemVisibleListener listener) {
		this.lastItemVisibleListener = listener;
	}

	public OnScrollListener getOnScrollListener() {
		return scrollListener;
	}

	/**
	 * Stores an outside listener instead of replacing this class on the list, so internal tracking
	 * keeps working and the callbacks are forwarded.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
