/*
 * Tests the coins exchange: the exchange tab on MainActivity, the category screen with its paged
 * goods grid, and the product detail and order confirmation that spend the user's coins, plus
 * banner taps. Some tests reach into ShopServer's private catalogue by reflection to remove
 * banners or add goods before a screen loads. One calls the grid's private refresh listener to
 * load its next page. Screens are followed through the intents they start, with settle() after
 * each step that waits on the server.
 */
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
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshGridView;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

import java.lang.reflect.Field;
import java.util.Map;

public class ExchangeTest extends ServerTestBase {

    /** The exchange tab of the main screen, opened. */
    private static View coinsHome(MainActivity main) {
        settle();
        main.findViewById(R.id.btn_all_back).performClick();
        settle();
        View tab = null;
        // Finds the tab's fragment by simple class name; if none matches the method returns null,
        // and if several match the last one's view wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("CoinsHomeFragment")) {
                tab = f.getView();
            }
        }
        return tab;
    }

    /** The goods a grid shows: it pads its rows with empty cells. */
    private static int shown(PullToRefreshGridView grid) {
        ListAdapter goods = ((GridView) grid.getRefreshView()).getAdapter();
        int shown = 0;
        for (int i = 0; i < goods.getCount(); i++) {
            // Null items are the padding: an adapter of 3 entries with one null counts 2 goods.
            shown += goods.getItem(i) == null ? 0 : 1;
        }
        return shown;
    }

    /** The stand-in server's catalogue, for a case that needs other goods or banners. */
    @SuppressWarnings("unchecked")
    private <T> T catalogue(String field) throws Exception {
        // Reads the private field of this test's server by name, so changes to the returned object
        // change what that server serves. A wrong field name throws NoSuchFieldException, and a
        // wrong T fails only where the value is used, since the cast is unchecked.
        Field f = ShopServer.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(server);
    }

    /**
     * Opens the coins product detail for the id passed in its intent extra, then waits with
     * settle().
     */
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
        View tab = coinsHome(main);
        assertEquals(2, ((GridView) tab.findViewById(R.id.gv_hot)).getAdapter().getCount());
        assertEquals("150.00", ((TextView) tab.findViewById(R.id.tv_point)).getText().toString());

        // iv_more opens the category screen, whose first pager title and grid of two goods are
        // checked after settle().
        tab.findViewById(R.id.iv_more).performClick();
        BackClassificationActivity classes = follow(main, BackClassificationActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) classes.findViewById(R.id.viewpager);
        assertEquals("Exchange", pager.getAdapter().getPageTitle(0).toString());
        settle();
        PullToRefreshGridView grid = (PullToRefreshGridView) classes.findViewById(R.id.gv_product);
        ListAdapter goods = ((GridView) grid.getRefreshView()).getAdapter();
        assertEquals(2, shown(grid));
        goods.getView(0, null, (GridView) grid.getRefreshView()).performClick();
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(IntegralProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail opens with the id of the grid's first item, the GoodList the cell was built
        // from.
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
        // With enough coins, the order goes straight to PaymentSuccessActivity with no payment
        // screen in between.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        // Product 12 costs 40 coins here: 150 − 40 = 110 after the exchange.
        assertEquals(110, user.coins);
        ShopServer.Order order = server.orders(user).get(0);
        assertEquals("8", order.shop_id);
        assertEquals(order.id, next.getStringExtra("order_id"));
    }

    @Test
    public void tooFewCoinsDoNotOpenTheOrder() {
        ShopServer.User user = logIn("13800000013", "secret3");
        // 10 coins is not enough for product 11, so the button opens nothing and no coins are
        // taken.
        user.coins = 10;
        IntegralProductDetailActivity detail = openProduct("11");
        detail.findViewById(R.id.tv_button).performClick();
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(10, user.coins);
    }

    @Test
    public void coinsBannerTapWithNoBannerOpensNothing() throws Exception {
        JsonArray banners = ((JsonObject) catalogue("cat")).getAsJsonArray("banners");
        // Walks backwards so that removing an entry does not shift the entries not yet checked.
        for (int i = banners.size() - 1; i >= 0; i--) {
            if ("4".equals(banners.get(i).getAsJsonObject().get("position_id").getAsString())) {
                banners.remove(i);
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no banner left at position_id 4, tapping iv_convertibility has to start no screen.
        coinsHome(main).findViewById(R.id.iv_convertibility).performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void classificationGridLoadsTheNextPageAtItsEnd() throws Exception {
        Map<String, JsonObject> goods = catalogue("goods");
        // Ten independent deep copies of product 12 with ids 901 to 909 and then 9010, since "90"
        // + 10 is "9010".
        for (int i = 1; i <= 10; i++) {
            JsonObject copy = goods.get("12").deepCopy();
            copy.addProperty("id", "90" + i);
            goods.put("90" + i, copy);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackClassificationActivity.class).putExtra("title", "");
        BackClassificationActivity classes = Robolectric.buildActivity(BackClassificationActivity.class, intent).setup().get();
        settle();
        PullToRefreshGridView grid = (PullToRefreshGridView) classes.findViewById(R.id.gv_product);
        // The first page shows 10 goods; after the next page loads, 12 are shown, the last 2
        // coming from the second page.
        assertEquals(10, shown(grid));
        // what the grid calls when its last row comes into view
        Field listener = PullToRefreshView.class.getDeclaredField("refreshListener");
        // Calls the listener the grid keeps in PullToRefreshView's private refreshListener field
        // directly, so no scroll has to be faked.
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(grid)).onLoadMore();
        settle();
        assertEquals(12, shown(grid));
    }
}
