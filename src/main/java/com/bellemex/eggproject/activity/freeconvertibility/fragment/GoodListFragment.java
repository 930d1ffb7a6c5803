/*
 * Shows one category's goods in a grid that loads further pages when pulled from the end. The
 * category id must be set through setCategoryId before the first load in onActivityReady. Each
 * successful response records the total page count, appends the goods to the adapter and advances
 * page. onLoadMore requests another page only while page has not passed pageCount.
 */
package com.bellemex.eggproject.activity.freeconvertibility.fragment;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.freeconvertibility.adapter.GoodListAdapter;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.GoodListResult;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.network.order.usecase.GoodListCase;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshGridView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

public class GoodListFragment extends BaseFragment implements OnRefreshListener {

    private GoodListAdapter adapter;
    private String categoryId;
    private GoodListCase goodListCase;
    private PullToRefreshGridView gridView;
    private int page = 1;
    /**
     * Stays zero until the first response arrives, so a load-more before then requests nothing.
     */
    private int pageCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_class_product;
    }

    @Override
    protected void initViews() {
        gridView = (PullToRefreshGridView) findView(R.id.gv_product);
        gridView.setMode(PullToRefreshMode.PULL_FROM_END);
        gridView.setRefreshing(false);
        gridView.setRefreshListener(this);
        gridView.setAdapter(adapter);
        setupRefreshListener();
    }

    @Override
    protected void onActivityReady() {
        goodListCase.start(context, categoryId, page);
    }

    @Override
    protected void initData() {
        adapter = new GoodListAdapter(context);
        goodListCase = new GoodListCase();

        goodListCase.setCallback(new ResultCallback<GoodListResult>() {
            @Override
            public void onResult(GoodListResult result) {
                if (result != null
                        && result.status.equals("y")) {
                    pageCount = Integer.valueOf(result.result.page_count);
                    if (!CollectionUtils.isEmpty(result.result.goods_list)) {
                        adapter.addItems(result.result.goods_list);
                        // page advances only when goods arrive, so after an empty page the next
                        // load-more asks for the same page again.
                        page++;
                    }
                }
            }
        });
    }

    // 覆盖上面设置的监听：上拉加载下一页
    private void setupRefreshListener() {
        // The replacement listener's onRefresh is empty, so pulling to refresh on the grid does
        // not reset the list; only load-more is forwarded to the fragment.
        gridView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                GoodListFragment.this.onLoadMore();
            }
        });
    }

    public GoodListFragment setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and clears the adapter first, so the reloaded first page is not
        // appended after the old items.
        page = 1;
        adapter.clear();
        goodListCase.start(context, categoryId, page);
    }

    @Override
    public void onLoadMore() {
        // For example, with pageCount 3, pages 1 to 3 are fetched and page then becomes 4, so
        // further calls fetch nothing; onRefreshComplete runs straight away either way, without
        // waiting for a response.
        if (page <= pageCount) goodListCase.start(context, categoryId, page);
        gridView.onRefreshComplete();
    }

    @Override
    protected void releaseResources() {
        goodListCase.cancelRequest();
    }
}
