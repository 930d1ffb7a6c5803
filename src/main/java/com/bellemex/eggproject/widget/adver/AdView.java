/*
 * A FrameLayout stacking a ViewPager of Glide-loaded pictures under a bottom dot row, whose lit
 * dot follows every page change. Auto play runs on one main-thread Handler and one Runnable:
 * schedule() cancels the pending turn, then posts a new one only when auto play is on and the view
 * is attached, so at most one turn waits at a time. The aspect ratio only acts in onMeasure.
 */
package com.bellemex.eggproject.widget.adver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A banner: one page per AdItem picture, a dot index at the bottom (setShowTitle), a click
 * listener, and with setAutoPlay(true) a turn to the next page every few seconds while shown.
 * Its height follows the width by the aspect ratio.
 */
public class AdView extends FrameLayout {

    private static final long AUTO_PLAY_DELAY = 4000;

    private ViewPager viewPager;
    private ImageIndexUtil indexView;
    private ArrayList<AdItem> items = new ArrayList<AdItem>();
    private BaseImageSwitcher2.OnItemClickListener itemClickListener;
    /**
     * Zero in either means no ratio, and the parent's height spec is used unchanged.
     */
    private float ratioWidth = 0;
    private float ratioHeight = 0;
    private boolean autoPlay = false;
    /**
     * Tracks window attachment so turns are only posted while the view is attached.
     */
    private boolean attached = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, yet the Runnable still
            // reschedules itself. The modulo wraps the last page to the first: with 3 items, page
            // 2 goes to (2 + 1) % 3 = 0.
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size());
            }
            schedule();
        }
    };

    public AdView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexView = new ImageIndexUtil(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indexView.setPadding(0, padding, 0, padding);
        indexView.setVisibility(View.GONE);
        addView(indexView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem alike, so automatic turns move the dot
                // too.
                indexView.setSelectIndex(position);
            }
        });
    }

    /** The height is width * height / width of the given ratio. */
    public void setAspectRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setShowTitle(boolean show) {
        indexView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Turning it on while attached starts the timer; turning it off cancels any pending turn.
        schedule();
    }

    /** Stops the auto play. */
    public void stop() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    public void setOnItemClickListener(BaseImageSwitcher2.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAdvertisementData(ArrayList<AdItem> data) {
        // A null list becomes an empty one, giving no pages and no dots; a non-null list is kept
        // as given and the adapter reads it through the field.
        items = data == null ? new ArrayList<AdItem>() : data;
        indexView.setTotal(items.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page is a new ImageView added to the container and returned as its key,
                // which is why isViewFromObject compares identity and destroyItem removes that
                // same view.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(items.get(position).imageUrl).into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The page index goes in as position, id and realPosition alike, with
                            // a null parent; the returned boolean is ignored.
                            itemClickListener.onItemClick(null, v, position, position, position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (autoPlay && attached) {
            handler.postDelayed(nextPage, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag first makes schedule() only cancel; reattaching posts again if auto
        // play is still on.
        attached = false;
        schedule();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            // A 1080 px wide spec with a ratio of 16 by 9 gives 1080 * 9 / 16 = 607.5, truncated
            // to 607 px and measured EXACTLY.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
