/*
 * Wraps each row of the list's adapter in a MenuRow that lays the menu just past its right edge,
 * so scrolling the row left shows the buttons. dispatchTouchEvent runs the swipe before the list
 * sees the events: it finds the row under the finger and closes any other open row. Once a drag
 * turns horizontal, it cancels the list's own handling and scrolls the row. At release the row
 * snaps fully open or shut, and openRow remembers the one left open.
 */
package com.bellemex.eggproject.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under a finger to reveal the buttons the menu creator made;
 * a tap on a button reports the row's position and the button's index, then closes the row.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row under the finger at ACTION_DOWN, or null when the touch is not on a MenuRow; swiping is
     * only ever set while it is non-null.
     */
    private MenuRow touchRow;
    /**
     * The one row left open; touching any other row closes it.
     */
    private MenuRow openRow;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Handled at dispatch time so that neither the list nor the row's children act on a horizontal
     * drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // pointToPosition gives an adapter position and getChildAt needs a child index:
                // position 12 with first visible 10 is child 2.
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof MenuRow ? (MenuRow) child : null;
                // The other row shuts at once, without animation; touching the open row itself
                // keeps it open so it can be dragged shut or a button tapped.
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                if (touchRow != null) {
                    // A drag on an open row continues from its current offset instead of jumping
                    // back to 0.
                    touchRow.startScroll = touchRow.getScrollX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag must pass the touch slop and be more horizontal than vertical. The list
                // then gets a copied cancel event, so it drops any press, long press or scroll it
                // had started.
                if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Moving left makes dx negative and the scroll larger. With a 200 px menu and
                    // start 0, a 80 px left drag scrolls 80, and a 300 px drag stops at 200.
                    int scroll = (int) (touchRow.startScroll - dx);
                    touchRow.scrollTo(Math.max(0, Math.min(scroll, touchRow.menuView.getWidth())), 0);
                    // Consumed, so the list does not scroll vertically during the swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Opens past half the menu width: with 200 px, 101 opens and 100 shuts.
                    boolean open = touchRow.getScrollX() > touchRow.menuView.getWidth() / 2;
                    touchRow.scrollTo(open ? touchRow.menuView.getWidth() : 0, 0);
                    openRow = open ? touchRow : null;
                    // The list already got a cancel, so the release is kept from it.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view at full width, and the menu to its right, shown by scrolling. */
    private class MenuRow extends ViewGroup {
        View contentView;
        LinearLayout menuView;
        /**
         * Built once per row view from the creator, so every position later bound to this row
         * shows the same buttons.
         */
        SwipeMenu menu;
        /**
         * Set by MenuAdapter each time the row is bound; button clicks report the current value.
         */
        int position;
        /**
         * The row's scroll offset at ACTION_DOWN.
         */
        int startScroll;

        MenuRow(Context context, View contentView) {
            super(context);
            this.contentView = contentView;
            addView(contentView);
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                View button = item.createView();
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shuts the row before reporting the click.
                        scrollTo(0, 0);
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // Each button has the item's px width and fills the row's height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(menuView);
        }

        void setContentView(View view) {
            // The inner adapter may return a different view than the one it was given; the new one
            // replaces it at index 0, ahead of the menu.
            if (view != contentView) {
                removeView(contentView);
                contentView = view;
                addView(contentView, 0);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            int height = contentView.getMeasuredHeight();
            // The menu takes the width its buttons need and exactly the content's height, so the
            // buttons fill the row.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            contentView.layout(0, 0, width, b - t);
            // The menu sits just right of the row: at width 1080 with a 300 px menu it spans 1080
            // to 1380, and scrollTo(300) brings it to 780 to 1080 on screen.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Hands each row of the list's adapter out inside a MenuRow. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Passed through, so a recycled row's content view is always of the type the wrapped
            // adapter expects for its convertView.
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                // The row's own content view is offered as convertView to the wrapped adapter.
                row.setContentView(adapter.getView(position, row.contentView, row));
                // A recycled row may have been left open, so it is shut before reuse.
                row.scrollTo(0, 0);
            } else {
                row = new MenuRow(getContext(), adapter.getView(position, null, parent));
            }
            row.position = position;
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            // Registered on both, so data changes in the wrapped adapter reach the list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
