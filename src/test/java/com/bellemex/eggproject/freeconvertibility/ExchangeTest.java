package com.bellemex.eggproject.freeconvertibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity;
import com.bellemex.eggproject.activity.freeconvertibility.activity.BackClassificationActivity;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralConfirmOrderActivity;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

public class ExchangeTest extends ServerTestBase {

    private static IntegralProductDetailActivity openProduct(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegralProductDetailActivity.class);
        intent.putExtra("id", id);
        IntegralProductDetailActivity detail = Robolectric.buildActivity(IntegralProductDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    @Test
    public void exchangeTabShowsCoinsGoodsAndCategoryTabs() {
        ShopServer.User user = logIn("13800000011", "secret1");
        user.coins = 150;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_all_back).performClick();
        settle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("CoinsHomeFragment")) {
                tab = f.getView();
            }
        }
        assertEquals(2, ((GridView) tab.findViewById(R.id.gv_hot)).getAdapter().getCount());
        assertEquals("150.00", ((TextView) tab.findViewById(R.id.tv_point)).getText().toString());

        tab.findViewById(R.id.iv_more).performClick();
        BackClassificationActivity classes = follow(main, BackClassificationActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) classes.findViewById(R.id.viewpager);
        assertEquals("Exchange", pager.getAdapter().getPageTitle(0).toString());
        settle();
        PullToRefreshGridView grid = (PullToRefreshGridView) classes.findViewById(R.id.gv_product);
        ListAdapter goods = ((GridView) grid.getRefreshView()).getAdapter();
        int shown = 0; // the grid pads its rows with empty cells
        for (int i = 0; i < goods.getCount(); i++) {
            shown += goods.getItem(i) == null ? 0 : 1;
        }
        assertEquals(2, shown);
        goods.getView(0, null, (GridView) grid.getRefreshView()).performClick();
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(IntegralProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((com.bellemex.eggproject.entity.GoodList) goods.getItem(0)).id, next.getStringExtra("id"));
    }

    @Test
    public void exchangeDebitsCoinsAndRecordsOrder() {
        ShopServer.User user = logIn("13800000012", "secret2");
        user.coins = 150;
        server.seedAddress(user, "Li Lei", "13800000012", "1 Main Road");
        IntegralProductDetailActivity detail = openProduct("12");
        assertEquals("Tea cups", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.tv_button).performClick();
        IntegralConfirmOrderActivity confirm = follow(detail, IntegralConfirmOrderActivity.class);
        assertEquals("Li Lei", ((TextView) confirm.findViewById(R.id.tv_shipping_name)).getText().toString());
        confirm.findViewById(R.id.tv_settlement_button).performClick();
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(110, user.coins);
        ShopServer.Order order = server.orders(user).get(0);
        assertEquals("8", order.shop_id);
        assertEquals(order.id, next.getStringExtra("order_id"));
    }

    @Test
    public void tooFewCoinsDoNotOpenTheOrder() {
        ShopServer.User user = logIn("13800000013", "secret3");
        user.coins = 10;
        IntegralProductDetailActivity detail = openProduct("11");
        detail.findViewById(R.id.tv_button).performClick();
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(10, user.coins);
    }
}
