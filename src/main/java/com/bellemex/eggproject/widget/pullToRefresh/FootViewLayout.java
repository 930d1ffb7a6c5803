/*
 * A FrameLayout holding one centred default ProgressBar; startLoading and stopLoading only switch
 * its visibility, so repeating either call changes nothing further.
 */
package com.bellemex.eggproject.widget.pullToRefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The "loading more" footer: a small spinner shown between startLoading and stopLoading.
 */
public class FootViewLayout extends FrameLayout {

    private ProgressBar progressBar;

    public FootViewLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        // Hidden until startLoading.
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
