/*
 * Called once for each row view that SwipeMenuListView builds, with a new empty menu; it gets no
 * position.
 */
package com.bellemex.eggproject.widget.swipemenulistview;

public interface SwipeMenuCreator {

    /** Fills the menu of one row. */
    void create(SwipeMenu menu);
}
