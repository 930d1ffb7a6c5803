/*
 * Shows the user's total coins in a list header, with a paged list of bonus entries below it.
 * onCreate binds the views, builds the list and its header, and sets up the user-centre loader. It
 * then requests the first page and the user data, and each response either appends rows or fills
 * the header. Pull-down clears the rows and starts again from page 0, pull-up asks for the next
 * page, and the right title text opens the coin detail screen.
 */
package com.bellemex.eggproject.activity.fullreturn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellemex.applibrary.util.CollectionUtils;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.account.security.CashPresenter;
import com.bellemex.eggproject.activity.fullreturn.adapter.ItemBonusAdapter;
import com.bellemex.eggproject.base.activity.BaseActionBarActivity;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bellemex.eggproject.network.bonus.BonusService;
import com.bellemex.eggproject.entity.BonusListResult;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.http.progress.subscribers.ProgressSubscriber;
import com.bellemex.eggproject.http.progress.subscribers.SubscriberOnNextListener;
import com.bellemex.eggproject.util.PriceFormatter;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshMode;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * 蛋币管理
 */
@Router("integral_management")
public class BIntegralManagementActivity extends BaseActivity implements BaseActionBarActivity.RightTitleListener, OnRefreshListener {

    /**
     * Row source for the list. Pull-down empties it, and each non-empty page is appended to it.
     */
    private ItemBonusAdapter bonusAdapter;

    @Bind(R.id.lv_integral)
    PullToRefreshListView lv_integral; // 列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bonus_integral);
        // Must come after setContentView so that lv_integral exists before initListView uses it.
        ButterKnife.bind(this);
        inflateTitleModel();
        setRightTitleListener(this);
        setTitleWithRightText("蛋币管理", "蛋币记录", R.color.text_seventh_color);
        initListView();
        // Runs after initListView because its callback writes to totalCoinsView, which is set
        // while the header is inflated.
        initUserInfoLoader();
        loadBonusList();
        userInfoLoader.loadUserCentre(this);
    }

    private UserCentreRep userCentre;
    private CashPresenter userInfoLoader;
    private TextView totalCoinsView;
    private void initUserInfoLoader() {
        userInfoLoader = new CashPresenter();
        userInfoLoader.setUserCentreCallback(new CashPresenter.UserCentreCallback() {
            @Override
            public void onUserCentreLoaded(UserCentreRep userCentre) {
                BIntegralManagementActivity.this.userCentre = userCentre;
                // Writes the formatted total_coins of the loaded user data into the header view
                // created in initListView.
                BIntegralManagementActivity.this.totalCoinsView.setText(PriceFormatter.formatPrice(BIntegralManagementActivity.this.userCentre.userData.total_coins));
            }
        });
    }

    //按钮点击
    @Override
    public void onRightTitleClick() {
        startActivity(new Intent(this,IntegralManagementActivity.class));
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before the request, so the list stays empty until page 0 arrives.
        bonusAdapter.clearBonuses();
        pageIndex = 0;
        loadBonusList();
    }

    @Override
    public void onLoadMore() {
        // Requests the page at the current pageIndex without clearing, so its rows are added after
        // the existing ones.
        loadBonusList();
    }

    /**
     * Index of the next page to request. It starts at 0, goes up only when a page comes back
     * non-empty, and drops back to 0 on refresh. After two non-empty pages it is 2, so the next
     * pull-up asks for page 2. An empty page leaves it unchanged, so a later pull-up asks for the
     * same page again.
     */
    private int pageIndex = 0;

    @SuppressLint("InflateParams")
    private void initListView() {
        bonusAdapter = new ItemBonusAdapter(this);
        // The header is inflated with no parent and added to the inner ListView before the adapter
        // is set.
        View header = LayoutInflater.from(this).inflate(R.layout.item_bintegral_top,null);
        totalCoinsView = (TextView) header.findViewById(R.id.tv_total_coins);
        ((ListView)lv_integral.getRefreshView()).addHeaderView(header);
        // BOTH turns on pull-down and pull-up, which reach this activity through onRefresh and
        // onLoadMore.
        lv_integral.setMode(PullToRefreshMode.BOTH);
        lv_integral.setRefreshListener(this);
        lv_integral.setAdapter(bonusAdapter);
    }

    /**
     * 请求数据
     */
    private void loadBonusList() {
        // The page index is sent as a string, and the refresh indicator is stopped whatever the
        // response holds.
        BonusService.getInstance().loadBonusList(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BonusListResult result = (BonusListResult) o;
                // A response counts only when its status is "y" and its list is non-empty. Only
                // then does the index advance and the rows get appended.
                if (result.status.equals("y") && result.result != null && !CollectionUtils.isEmpty(result.result.list)) {
                    // 数据
                    pageIndex++;
                    bonusAdapter.addBonuses(result.result.list);
                }
                // 结束刷新
                lv_integral.onRefreshComplete();
            }
        }, this), pageIndex + "");
    }
}
