/*
 * Shows a grid adapter's items, then one full-width row per added footer. setAdapter wraps the
 * given adapter in FooterAdapter, which pads the last item row with empty cells and then gives
 * each footer a whole row: its container in the first column and PlaceholderView cells in the
 * rest. FullWidthLayout makes the container as wide as the grid, and each placeholder copies the
 * container's height. The footers list is read on every count and view request, so a footer added
 * after setAdapter appears once addFooterView notifies the wrapper.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with footer rows: each footer fills a whole row under the items.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Read live by FooterAdapter; a footer's index here is its row order below the items.
     */
    private final ArrayList<FooterInfo> footers = new ArrayList<FooterInfo>();
    /**
     * Fallback for columns(), because getNumColumns() holds the value worked out while measuring
     * and may not be positive before the first pass.
     */
    private int requestedColumns;
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * The view gets wrapped, so it must not already have a parent, or ViewGroup.addView throws.
     * data is what getItem returns for the footer's first cell, and isSelectable decides isEnabled
     * there.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        FooterInfo info = new FooterInfo();
        info.container = new FullWidthLayout(getContext());
        info.container.addView(v);
        info.data = data;
        info.isSelectable = isSelectable;
        footers.add(info);
        // With no adapter yet, nothing is notified; the footer is counted once an adapter is set.
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter clears the grid; otherwise the wrapper holds it and passes data-set
        // observers through to it.
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    /**
     * Columns used for all position math, never below 1, so the modulo and division in
     * FooterAdapter never divide by zero.
     */
    private int columns() {
        int n = getNumColumns() > 0 ? getNumColumns() : requestedColumns;
        return n > 0 ? n : 1;
    }

    private static class FooterInfo {
        FrameLayout container;
        Object data;
        boolean isSelectable;
    }

    /** Measures itself to the grid's full width, so it spans every column of its row. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // GridView lays out a cell with its measured width, so forcing the grid's inner width
            // lets the footer reach across every column; the max keeps the size at 0 rather than
            // negative before the grid is measured.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getPaddingOfGrid();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }

    private int getPaddingOfGrid() {
        return getPaddingLeft() + getPaddingRight();
    }

    /** The empty cells beside a footer (and after a short last row) take the footer's height. */
    private static class PlaceholderView extends View {
        /**
         * The footer container of the same row, or null for the cells that pad the last item row.
         */
        private final View twin;

        PlaceholderView(Context context, View twin) {
            super(context);
            this.twin = twin;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the offered width and the twin's last measured height; with no twin it is 0
            // high, so a padding cell never makes the short item row taller than its items.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    twin == null ? 0 : twin.getMeasuredHeight());
        }
    }

    /** Items, then empty cells up to the end of the row, then one row per footer. */
    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Item cells are rounded up to a whole row when there are footers, so each footer starts
         * in column 0. Example: 7 items in 3 columns leaves 7 % 3 = 1, so 7 + 3 - 1 = 9 cells,
         * with positions 7 and 8 empty. With no footers the count is returned as is.
         */
        private int itemCellCount() {
            int count = adapter.getCount();
            int cols = columns();
            return footers.isEmpty() || count % cols == 0 ? count : count + cols - count % cols;
        }

        @Override
        public int getCount() {
            // Each footer takes a full row. Continuing the example, 2 footers give 9 + 2 * 3 = 15
            // cells: footer 0 at 9 to 11, footer 1 at 12 to 14.
            return itemCellCount() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            if (position < adapter.getCount()) {
                return adapter.getItem(position);
            }
            // Negative for padding cells, which get null; a footer's first cell (9 or 12 above)
            // gets its data, and its placeholder cells get null.
            int footer = position - itemCellCount();
            return footer >= 0 && footer % columns() == 0 ? footers.get(footer / columns()).data : null;
        }

        @Override
        public long getItemId(int position) {
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Padding and placeholder cells are disabled, so the grid has to ask isEnabled for
            // each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < adapter.getCount()) {
                return adapter.isEnabled(position);
            }
            int footer = position - itemCellCount();
            // Only the first cell of a footer row can be enabled, and only if that footer was
            // added as selectable.
            return footer >= 0 && footer % columns() == 0 && footers.get(footer / columns()).isSelectable;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps the grid from recycling the added cells, so a footer
            // container or placeholder is never handed back as convertView to the wrapped adapter.
            return position < adapter.getCount() ? adapter.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < adapter.getCount()) {
                return adapter.getView(position, convertView, parent);
            }
            int footer = position - itemCellCount();
            // A padding cell after the last item gets a new zero-height placeholder.
            if (footer < 0) {
                return new PlaceholderView(getContext(), null);
            }
            // footer / columns() picks the footer row: position 10 gives 1 / 3 = 0. Column 0
            // returns the same container every time; the other columns get a new placeholder that
            // copies its height.
            FrameLayout container = footers.get(footer / columns()).container;
            return footer % columns() == 0 ? container : new PlaceholderView(getContext(), container);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to both: the wrapper's own list carries addFooterView's
            // notifyDataSetChanged, and the wrapped adapter's list carries its data changes, which
            // also change getCount here.
            super.registerDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
