/*
 * Lists evaluation-center items in a pull-to-refresh list, fetched in one request through EggApi
 * with the argument "4". The ProgressSubscriber listener appends the items to the adapter when the
 * response status is "y". Pulling down clears the list and fetches it again, while pulling up only
 * closes the indicator, since nothing is paged.
 */
package com.bellemex.eggproject.activity.account.fragment;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.adapter.EvaluationAdapter2;
import com.bellemex.eggproject.api.EggApi;
import com.bellemex.eggproject.base.activity.BaseFragment;
import com.bellemex.eggproject.entity.EvaluationCenterResult;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;

public class EvaluationListFrag extends BaseFragment implements OnRefreshListener{

	private PullToRefreshListView listView;
	private EvaluationAdapter2 adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.frag_to_evaluation;
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.lv_to_evaluation);
		listView.setMode(PullToRefreshMode.BOTH);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		adapter = new EvaluationAdapter2(context);
	}

	@Override
	protected void onActivityReady() {
		requestEvaluations();
	}

    @Override
    public void onRefresh() {
		adapter.clearItems();
		// Items are cleared before the request so the reloaded response replaces the list instead
		// of adding to it; onRefreshComplete runs right after the request is issued, not from the
		// response.
		requestEvaluations();
		listView.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {
		listView.onRefreshComplete();
    }
    
    private void requestEvaluations() {
		ProgressSubscriber<EvaluationCenterResult> subscriber = 
				new ProgressSubscriber<EvaluationCenterResult>(new SubscriberOnNextListener<EvaluationCenterResult>() {

			@Override
			public void onNext(EvaluationCenterResult t) {
				// A response with any other status leaves the adapter unchanged.
				if (t.status.equals("y")) {
					adapter.addItems(t.result);
				}
			}
		}, context, true);
		EggApi.getInstance().getEvaluationCenter(subscriber,"4");
	}

}
