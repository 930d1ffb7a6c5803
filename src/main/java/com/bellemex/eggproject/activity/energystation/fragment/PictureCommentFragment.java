/*
 * Shows a paged list of comments fetched through ShopRepository.getCommentList with the fixed
 * filter value "4", the keyword and the page number. Pulling down resets to page 1 and clears the
 * adapter, and pulling up asks for the page held in pageIndex. Each non-empty response with status
 * "y" appends its items and advances pageIndex.
 */
package com.bellemex.eggproject.activity.energystation.fragment;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.adapter.CommentAdapter;
import com.bellemex.eggproject.shop.api.ShopRepository;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.Comment;
import com.bellemex.eggproject.entity.CommentListResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

public class PictureCommentFragment extends BaseFragment implements OnRefreshListener {

    private CommentAdapter adapter;
    private Comment commentData;
    private PullToRefreshListView listView;
    /**
     * Next page to request, starting at 1. It only moves in onNext, so an empty or rejected page
     * is requested once more on the next load-more.
     */
    private int pageIndex = 1;

    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_comment;
    }

    @Override
    protected void initViews() {
        adapter = new CommentAdapter(context);

        listView = (PullToRefreshListView) findView(R.id.lv_comment);
        listView.setMode(PullToRefreshMode.BOTH);
        listView.setRefreshListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityReady() {
        requestComments();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh() {
        // adapter is built in initViews, so a refresh before then does nothing.
        if(adapter!=null){
            pageIndex = 1;
            adapter.clearComments();
            requestComments();
            // Issued right after requestComments, not in onNext, so the indicator closes without
            // waiting on the response.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        requestComments();
        listView.onRefreshComplete();
    }

    private void requestComments(){

        ShopRepository.getInstance().getCommentList(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                CommentListResult result = (CommentListResult) o;
                if (result.status.equals("y")) {
                    commentData = result.result;
                    if (!CollectionUtils.isEmpty( commentData.list)) {
                        // For example, a non-empty page 1 moves pageIndex to 2, and the next
                        // pull-up requests "2".
                        pageIndex++;
                        adapter.addComments(commentData.list);
                    }
                }
            }
        }, context, true), keyword, "4", pageIndex + "");
    }

    public void setKeyword(String key){
        keyword = key;
    }
}
