/*
 * Drives a ViewPager whose pages are the root views of a fixed list of fragments, adding each
 * fragment to the FragmentManager the first time its page is built. The constructor registers the
 * adapter as both pager adapter and page-change listener, so creating it is enough to wire the
 * pager. On a page change it calls onPause on the old fragment and onResume on the new one, then
 * forwards the event to the optional PageListener. currentPosition links these page-change calls.
 */
package com.bellemex.eggproject.activity.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bellemex.applibrary.util.CollectionUtils;

import java.util.List;

/**
 * PageAdapter，整合ViewPager和Fragment
 */
public class PageFragmentAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Index of the page last reported as selected; it starts at 0, so the first page counts as
     * selected before any event.
     */
    private int currentPosition = 0;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;

    public PageFragmentAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        // Setting the adapter here makes the pager build pages at once, so the fragment list must
        // be ready before construction.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return CollectionUtils.getSize(fragments);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the fragment's root view as the page key, so the check is plain
        // identity.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added, so returning to the page reattaches
        // the same view without a new transaction.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // No container id is given, so the fragment is added without a layout slot and the
            // adapter inserts its view itself; the tag is the class simple name, shared by
            // fragments of the same class.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 1.如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）
             * 2.要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，
             * 因此要仔细确认这个方法的调用位置
             */
            fragmentManager.executePendingTransactions();
        }

        // getView is set only after the transaction has run, hence the executePendingTransactions
        // call above; the parent check avoids adding a view that is still attached, which would
        // throw.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        return fragment.getView();
    }

    /**
     * Optional; while null, page events are not forwarded.
     */
    private PageListener pageListener;

    /**
     * 页面切换的监听回调
     */
    public static class PageListener {
        /**
         * The methods are empty so callers override only the events they need.
         */
        public void onPageSelected2(int position) {
        }

        public void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged2(int state) {
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageListener != null) {
            pageListener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Example: moving from page 0 to page 2 pauses fragment 0, resumes fragment 2 if it is
        // added, and then stores 2.
        fragments.get(currentPosition).onPause(); // 调用切换前Fragment的onPause()
        // A page selected before its fragment was added is not resumed here.
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume(); // 调用切换后Fragment的onResume()
        }
        currentPosition = position;
        if (pageListener != null) {
            pageListener.onPageSelected2(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged2(state);
        }
    }
}
