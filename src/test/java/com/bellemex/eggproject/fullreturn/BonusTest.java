package com.bellemex.eggproject.fullreturn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.WithdrawalActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;

import com.bellemex.eggproject.activity.fullreturn.activity.BIntegralManagementActivity;
import com.bellemex.eggproject.activity.fullreturn.activity.BonusManagementActivity;
import com.bellemex.eggproject.activity.fullreturn.activity.BonusOperationalDetailsActivity;
import com.bellemex.eggproject.activity.fullreturn.activity.IntegralManagementActivity;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.ShopServer;

public class BonusTest extends ServerTestBase {

    private MainActivity openBonusTab() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("index", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    private static View bonusTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("BonusActivity")) {
                return f.getView();
            }
        }
        throw new AssertionError("no bonus tab");
    }

    @Test
    public void bonusTabShowsFiguresAndWithdrawsToBalance() {
        ShopServer.User user = logIn("13800000001", "secret1");
        user.bonus = 12345;
        MainActivity main = openBonusTab();
        View tab = bonusTab(main);
        assertEquals("123.45元", ((TextView) tab.findViewById(R.id.tv_balance)).getText().toString());

        tab.findViewById(R.id.ll_center_withdrawal).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), next.getComponent().getClassName());
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, next).setup().get();
        assertEquals("123.45", ((TextView) withdrawal.findViewById(R.id.tv_user_bonus)).getText().toString());
        withdrawal.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals(0, user.bonus);
        assertEquals(12345, user.balance);
        assertEquals(true, withdrawal.isFinishing());

        shadowOf(main).receiveResult(next, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("0.00元", ((TextView) bonusTab(main).findViewById(R.id.tv_balance)).getText().toString());
    }

    private static int rows(Activity activity) {
        android.widget.ListAdapter adapter = ((android.widget.ListView) ((PullToRefreshListView)
                activity.findViewById(R.id.lv_integral)).getRefreshView()).getAdapter();
        return ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    private static Map<String, Object> entry(String amountKey, String amount) {
        Map<String, Object> e = new HashMap<>();
        e.put(amountKey, amount);
        e.put("goods", "Teapot");
        e.put("goods_list", new ArrayList<Object>());
        e.put("ctime", "2026-12-01");
        return e;
    }

    @Test
    public void bonusManagementShowsFiguresWithdrawalAndLog() {
        ShopServer.User user = logIn("13800000002", "secret2");
        user.bonus = 5000;
        user.bonusLog.add(entry("bonus", "+50.00"));
        MainActivity main = openBonusTab();
        bonusTab(main).findViewById(R.id.ll_bonus).performClick();
        BonusManagementActivity management = follow(main, BonusManagementActivity.class);
        assertEquals("50.00", ((TextView) management.findViewById(R.id.tv_total_bonus)).getText().toString());

        management.findViewById(R.id.tv_commit).performClick();
        Intent withdrawal = shadowOf(management).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), withdrawal.getComponent().getClassName());
        assertEquals("50.00", withdrawal.getStringExtra("price"));

        management.findViewById(R.id.tv_right_title).performClick();
        BonusOperationalDetailsActivity details = follow(management, BonusOperationalDetailsActivity.class);
        assertEquals(1, rows(details));
    }

    @Test
    public void coinsListWithTotalsAndCoinsDetail() {
        ShopServer.User user = logIn("13800000003", "secret3");
        user.coins = 300;
        ShopServer.Order order = new ShopServer.Order();
        order.id = "1";
        order.order_no = "N1";
        order.m_id = user.m_id;
        order.shop_id = "8";
        order.coins = 100;
        server.orders.add(order);
        user.coinsLog.add(entry("coins", "-100"));
        MainActivity main = openBonusTab();
        bonusTab(main).findViewById(R.id.ll_integral).performClick();
        BIntegralManagementActivity coins = follow(main, BIntegralManagementActivity.class);
        assertEquals("300.00", ((TextView) coins.findViewById(R.id.tv_total_coins)).getText().toString());
        assertEquals(1, rows(coins));

        coins.findViewById(R.id.tv_right_title).performClick();
        IntegralManagementActivity detail = follow(coins, IntegralManagementActivity.class);
        assertEquals(1, rows(detail));
    }

    @Test
    public void nothingToWithdrawStaysOnScreen() {
        ShopServer.User user = logIn("13800000004", "secret4");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WithdrawalActivity.class);
        intent.putExtra("price", "0.00");
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        withdrawal.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals("当前可提取金额为零", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(false, withdrawal.isFinishing());
        assertEquals(0, user.balance);
    }

    @Test
    public void coinsListPagesOnAndRefreshStartsOver() {
        ShopServer.User user = logIn("13800000005", "secret5");
        for (int i = 1; i <= 12; i++) {
            ShopServer.Order order = new ShopServer.Order();
            order.id = i + "";
            order.order_no = "N" + i;
            order.m_id = user.m_id;
            order.shop_id = "8";
            order.coins = 10;
            server.orders.add(order);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("powereggNative://integral_management"));
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), BIntegralManagementActivity.class);
        BIntegralManagementActivity coins = Robolectric.buildActivity(BIntegralManagementActivity.class, intent).setup().get();
        settle();
        assertEquals(10, rows(coins));
        coins.onLoadMore();
        settle();
        assertEquals(12, rows(coins));
        coins.onLoadMore(); // an empty page adds nothing
        settle();
        assertEquals(12, rows(coins));
        coins.onRefresh();
        settle();
        assertEquals(10, rows(coins));
    }
}
