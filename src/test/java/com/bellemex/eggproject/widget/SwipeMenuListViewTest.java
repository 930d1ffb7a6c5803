/*
 * Swipes the second row of a SwipeMenuListView left and checks that the row scrolls open by
 * exactly its menu's width. It then checks that tapping the second menu button passes row 1 and
 * index 1 to the item listener and closes the row. The listener writes into two fields that the
 * asserts read. The looper is idled after setup and again after the swipe, so layout and the
 * opening scroll have both finished.
 */
package com.bellemex.eggproject.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenu;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuCreator;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuItem;
import com.bellemex.eggproject.widget.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// EggApplication doesn't compile yet, so the plain Application stands in.
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    /**
     * -1 means the listener never ran, because rows and item indexes both start at 0.
     */
    private int clickedRow = -1;
    private int clickedIndex = -1;

    @Test
    public void aSwipedRowsMenuClickReachesTheListenerWithRowAndIndex() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView listView = new SwipeMenuListView(activity, null);
        listView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Two items, each 50 wide, make a menu 100 wide, which is the scroll asserted
                // below.
                for (int i = 0; i < 2; i++) {
                    SwipeMenuItem item = new SwipeMenuItem(activity);
                    item.setBackground(android.R.color.darker_gray);
                    item.setWidth(50);
                    item.setTitle("" + i);
                    item.setTitleSize(15);
                    item.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clickedRow = position;
                clickedIndex = index;
                return false;
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        activity.setContentView(listView);
        shadowOf(Looper.getMainLooper()).idle();

        // The second child is adapter position 1 because the list has not been scrolled, which
        // matches clickedRow below.
        ViewGroup row = (ViewGroup) listView.getChildAt(1);
        // The row's vertical middle, so every event of the swipe stays on this row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        // The moves go from x 300 to 270, 240, 210, 180 and 150, 30 px left every 20 ms. The up
        // lands at 150, so the finger travels 150 px in all.
        for (int i = 1; i <= 5; i++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 30, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 150, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The drag covered 150 px, but the row opens only as far as the menu's 100.
        assertEquals(100, row.getScrollX());

        // Child 1 of the row is its menu, and child 1 of that menu is the second item, titled "1".
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        menu.getChildAt(1).performClick();
        assertEquals(1, clickedRow);
        assertEquals(1, clickedIndex);
        assertEquals(0, row.getScrollX());
    }
}
