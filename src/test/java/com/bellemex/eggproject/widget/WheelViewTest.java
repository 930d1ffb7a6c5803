/*
 * Checks a WheelView's current item across an adapter swap. It starts at 0, and setCurrentItem
 * moves it and tells the changing listener the new index. A one-entry adapter then pulls an index
 * of 2 back to 0.
 */
package com.bellemex.eggproject.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bellemex.eggproject.widget.whellview.OnWheelChangedListener;
import com.bellemex.eggproject.widget.whellview.WheelView;
import com.bellemex.eggproject.widget.whellview.adapter.WheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// EggApplication doesn't compile yet, so the plain Application stands in.
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Stays -1 until the listener runs, so a missed notification shows up in the assert.
     */
    private int changedTo = -1;

    @Test
    public void reportsItsCurrentItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity, null);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView w, int oldValue, int newValue) {
                changedTo = newValue;
            }
        });
        wheel.setViewAdapter(new WheelAdapter<String>(activity, new String[]{"north", "south", "east"}));
        assertEquals(0, wheel.getCurrentItem());

        wheel.setCurrentItem(2);
        assertEquals(2, wheel.getCurrentItem());
        // The listener received 2 as newValue.
        assertEquals(2, changedTo);

        // A shorter list keeps the current item within it.
        wheel.setViewAdapter(new WheelAdapter<String>(activity, new String[]{"west"}));
        // Index 2 is out of range for a single entry, so it falls to 0, the only valid index.
        assertEquals(0, wheel.getCurrentItem());
    }
}
