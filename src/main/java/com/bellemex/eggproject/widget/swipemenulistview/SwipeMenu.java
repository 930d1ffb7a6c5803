/*
 * A plain list of SwipeMenuItem objects that SwipeMenuListView fills through the creator and turns
 * into buttons.
 */
package com.bellemex.eggproject.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row reveals, in the order added; that order is the index reported on a click.
 */
public class SwipeMenu {

    private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /**
     * Returns the list itself, so changes made through it reach the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
