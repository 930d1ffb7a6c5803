/*
 * Pull-to-refresh view around a plain ListView; when an adapter is first set with loading more on,
 * it adds the load-more footer view to the list.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterView<ListView> {

	/**
	 * Keeps the footer from being added twice when setAdapter runs again.
	 */
	private boolean footViewAdded = false;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// The load-more footer is added once, when loading more is on.
		if (footView != null && !footViewAdded && loadMoreOption.isEnabled()) {
			// The check runs only here, so setMode has to come before setAdapter for the footer to
			// appear; the footer carries no data and is not selectable.
			getRefreshView().addFooterView(footView, null, false);
			footViewAdded = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	protected ListView createRefreshView(Context context, AttributeSet attrs) {
		// The inner ListView is built from the same attributes as this view.
		return new ListView(context, attrs);
	}
}
