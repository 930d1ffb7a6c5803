/*
 * Feeds synthetic touch drags to a PullToRefreshListView in BOTH mode and counts its refresh and
 * load-more callbacks in two fields. setUp attaches a three-row adapter and idles the main looper
 * so the rows are laid out before any gesture. drag builds a whole gesture and then advances
 * simulated time, so each test asserts only after the view has settled. The second drag comes
 * after onRefreshComplete, so both callbacks are checked in one test.
 */
package com.bellemex.eggproject.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

// EggApplication doesn't compile yet, so the plain Application stands in.
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView listView;
    /**
     * The listener increments these counters. JUnit makes a fresh test instance for each test, so
     * both start at zero.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PullToRefreshListView(activity);
        listView.setMode(PullToRefreshMode.BOTH);
        listView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        activity.setContentView(listView);
        // Runs the layout pass posted after setContentView, so the rows exist and have positions
        // before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one down, ten evenly spaced moves and one up, all at x 50. For a drag from 20 to 420,
     * the moves land at 60, 100, ..., 420, each 40 px and 20 ms apart, and the up comes at 400 ms.
     */
    private void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 50, toY, 0));
        // Lets one simulated second pass, so any animation or posted callback started by the
        // release has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullDownRefreshesAndReachingTheLastRowLoadsMore() {
        drag(listView, 20, 420);
        assertEquals(1, refreshes);
        assertEquals(0, loads);

        // Ends the refresh that the first drag started before the second gesture begins.
        listView.onRefreshComplete();
        // A drag up on the second row: every row is in view, so the last one is reached.
        drag(listView, 70, 10);
        // The upward drag fires load-more once and does not start a second refresh.
        assertEquals(1, loads);
        assertEquals(1, refreshes);
    }
}
