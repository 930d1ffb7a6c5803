/*
 * Grid form of the pull-to-refresh view, built on GridViewWithHeaderAndFooter. setAdapter attaches
 * the empty-state view (wrapped in a FrameLayout) and the loading footer as non-selectable
 * footers, then hands off to the base setAdapter. Each footer is attached at most once: the empty
 * view by checking its parent, the loading footer by a flag.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

public class PullToRefreshGridView extends PullToRefreshAdapterView {

	private boolean footViewAdded = false;
	private BaseAdapter adapter;

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	private FrameLayout noDataContainer;

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// The first wrap gives noDataView a parent, so later setAdapter calls do not add a second
		// container.
		if (noDataView.getParent() == null) {
			this.noDataContainer = new FrameLayout(context);
			this.noDataContainer.addView(noDataView);
			((GridViewWithHeaderAndFooter) getRefreshView()).addFooterView(noDataContainer, null,
					false);
		}
		// The loading footer is attached only while load-more is enabled; if load-more is enabled
		// later, the footer is added on the next setAdapter call.
		if (footView != null && footViewAdded == false && loadMoreOption.isEnabled()) {
			((GridViewWithHeaderAndFooter) getRefreshView()).addFooterView(footView, null, false);
			footViewAdded = true;
		}
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	protected GridViewWithHeaderAndFooter createRefreshView(Context context,
			AttributeSet attrs) {
		return createGridView(context, attrs);
	}

	@Override
	protected View createView(Context context, AttributeSet attrs) {
		// Builds the grid directly instead of going through createRefreshView; both paths produce
		// the same grid type.
		return createGridView(context, attrs);
	}

	protected GridViewWithHeaderAndFooter createGridView(Context context,
			AttributeSet attrs) {
		return new GridViewWithHeaderAndFooter(this.context, attrs);
	}
}
