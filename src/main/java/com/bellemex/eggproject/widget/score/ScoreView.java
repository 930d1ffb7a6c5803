/*
 * Builds five ImageViews in a row, each with a tap listener that checks the clickable flag before
 * calling setStar. setStar is the one place where the lit images and the score index change.
 */
package com.bellemex.eggproject.widget.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row. setStar(i) lights stars 0..i, so the score is i + 1; it starts at 5. With
 * setClick(true) a tap on a star sets the score to that star.
 */
public class ScoreView extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private ImageView[] stars = new ImageView[STAR_COUNT];
    /**
     * Index of the last lit star, 0 to 4 in normal use; 4 means all five are lit, a score of 5.
     */
    private int star = STAR_COUNT - 1;
    private boolean clickable;

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each listener keeps its own star index; tapping star 2 lights stars 0 to 2, a score
            // of 3.
            final int index = i;
            stars[i] = new ImageView(context);
            stars[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        setStar(index);
                    }
                }
            });
            addView(stars[i]);
        }
        setStar(star);
    }

    /** Each star's width and height, in dp. */
    public void setStarSize(int size) {
        // Truncates to whole px: 25 dp at density 1.5 gives 37 px.
        int px = (int) (size * getResources().getDisplayMetrics().density);
        for (ImageView s : stars) {
            s.setLayoutParams(new LayoutParams(px, px));
        }
    }

    /**
     * No range check: -1 lights no star and gives a score of 0, and 7 lights all five but gives a
     * score of 8.
     */
    public void setStar(int star) {
        this.star = star;
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i <= star
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Only gates the star listeners, which stay attached either way.
     */
    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    public int getScore() {
        return star + 1;
    }
}
