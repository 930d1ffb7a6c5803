/*
 * Checks that setStar sets a ScoreView's score directly, while tapping a star child changes the
 * score only after setClick(true). The tapped child's index plus one then becomes the score.
 */
package com.bellemex.eggproject.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bellemex.eggproject.widget.score.ScoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// EggApplication doesn't compile yet, so the plain Application stands in.
@RunWith(RobolectricTestRunner.class)
public class ScoreViewTest {

    @Test
    public void tappingAStarSetsTheScoreOnlyWhenClickable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScoreView scoreView = new ScoreView(activity, null);
        activity.setContentView(scoreView);

        // A level of 3 is shown as setStar(3 - 1).
        scoreView.setStar(2);
        assertEquals(3, scoreView.getScore());

        scoreView.getChildAt(0).performClick();
        // Clicks are off by default, so tapping the first star leaves the score at 3.
        assertEquals(3, scoreView.getScore());

        scoreView.setClick(true);
        scoreView.getChildAt(1).performClick();
        assertEquals(2, scoreView.getScore());
    }
}
