/*
 * Shows goods as pager tabs under a tab strip, with one GoodListFragment per category. The "title"
 * intent extra chooses the path. For "热兑商品榜", a single fixed-category tab is built at once and the
 * header is hidden. Otherwise CategoryCase loads the category list, and its callback builds the
 * tabs. The adapter reads the shared categories list, and page titles come from either the fixed
 * text or categoryInfo.items at the same position, so those two lists must stay in step.
 */
package com.bellemex.eggproject.activity.freeconvertibility.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.applibrary.util.DensityUtils;
import com.bellemex.eggproject.ProjectIndex;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.freeconvertibility.fragment.GoodListFragment;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.network.order.usecase.CategoryCase;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.entity.IndexCustomRep;
import com.bellemex.eggproject.util.KefuChatHelper;
import com.bellemex.eggproject.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class BackClassificationActivity extends BaseActivity implements BaseActionBarActivity.IconClickListener{
    /**
     * These are the pages of the pager; the adapter reads this list directly, so its order is the
     * tab order.
     */
    private ArrayList<GoodListFragment> categories = new ArrayList<>();
    private ClassificationPagerAdapter pagerAdapter;
    private CategoryCase presenter;
    private String title;
    /**
     * Holds the last result from CategoryCase. It stays null on the fixed-category path, where
     * getPageTitle never reads it.
     */
    private ProjectIndex categoryInfo;
    @Bind(R.id.indicator)
    PagerSlidingTabStrip indicator;
    @Bind(R.id.home_title)
    RelativeLayout home_title;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.view_line)
    View view_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_classification);
        // title must be read before setTitleWithIcons and loadCategories, because both use it.
        readTitleExtra();
        ButterKnife.bind(this);
        inflateIconModel();
        setTitleWithIcons(title, -1, R.mipmap.bt_icon_kf);
        setIconListener(this);
        // presenter and pagerAdapter must exist before loadCategories, because the fixed-category
        // branch calls setupTabs synchronously and setupTabs puts pagerAdapter on the pager.
        initPresenter();
        initPagerAdapter();
        loadCategories();
    }


    private void initPresenter() {
        presenter = new CategoryCase();
        presenter.setCallback(new ResultCallback<ProjectIndex>() {
            @Override
            public void onResult(ProjectIndex result) {
                if (result != null){
                    categoryInfo = result;
                    // The result's title field is compared to "y"; tabs are built only on a match,
                    // otherwise the pager stays empty.
                    if (categoryInfo.title.equals("y")){
                        setupTabs();
                    }
                }
            }
        });
    }

    @Override
    public void onFirstIconClick() {

    }

    @Override
    public void onSecondIconClick() {
        KefuChatHelper.startKefuChat(this);
    }

    private void readTitleExtra() {
        title = getIntent().getStringExtra("title");

    }

    private void initPagerAdapter() {
        pagerAdapter = new ClassificationPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Appends fragments to categories without clearing it first, then wires the pager and the
     * strip to them.
     */
    private void setupTabs() {
        if (title.equals("热兑商品榜")){
            categories.add(new GoodListFragment().setCategoryId("29"));

        }else {
            for(IndexCustomRep categoryItem : categoryInfo.items) {
                // Each item gives one fragment, so tab i matches categoryInfo.items[i], which
                // getPageTitle relies on.
                categories.add(new GoodListFragment().setCategoryId(categoryItem.id));
            }
        }
        indicator.setTextSize(16);
        indicator.setTabTextColorResource(R.color.fml_title_black);
        indicator.setLength(DensityUtils.dp2px(this,30));
        indicator.setShouldExpand(false);
        viewpager.setAdapter(pagerAdapter);
        // The strip reads its tabs from the pager's adapter, so setAdapter has to come first.
        indicator.setViewPager(viewpager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Redraws the tabs so their styling follows the newly selected page.
                indicator.updateTabs();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tells the pager its fragment list has changed, then redraws the strip to match.
        pagerAdapter.notifyDataSetChanged();
        indicator.updateTabs();
    }

    private void loadCategories() {
        if (title.equals("热兑商品榜")){
            view_line.setVisibility(View.GONE);
            home_title.setVisibility(View.GONE);
            setupTabs();
        }else {
            home_title.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            // Tabs are built later, in the callback set up in initPresenter.
            presenter.start(this,"0");
        }

    }

    @Override
    protected void onPreDestroy() {
        // Cancels any pending category request so its callback does not build tabs on a closing
        // screen.
        presenter.cancelRequest();
    }


    private class ClassificationPagerAdapter extends FragmentStatePagerAdapter {

        public ClassificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment rather than creating a new one, so each position keeps
            // the same instance.
            return categories.get(position);
        }

        @Override
        public int getCount() {
            return CollectionUtils.size(categories);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // On the fixed path every tab shows the list's own name; otherwise it shows the name
            // of the category at this position.
            return title.equals("热兑商品榜")?"热兑商品榜": categoryInfo.items.get(position).name;
        }

        /**
         * Empty and does not call super, so pages scrolled away are neither removed nor saved by
         * FragmentStatePagerAdapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
