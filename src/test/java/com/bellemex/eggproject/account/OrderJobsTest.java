/*
 * Drives the order screens against the shop server: the goods and coins order lists with their
 * tabs, filter and paging, the actions on a list row, and the order detail screen. Orders are
 * seeded straight into the server's list with order and line, shaped as checkout leaves them, and
 * each test logs a user in first. Screens are opened through AccountRouter from a blank host
 * activity. Rows are read by building fresh row views from the list adapters, so a row must be
 * rebuilt after any tap that changes the data. Assertions check the server's order status, or the
 * order's absence, as well as what the rows and buttons show.
 */
package com.bellemex.eggproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.EvaluationActivity;
import com.bellemex.eggproject.activity.account.activity.GoodsOrderActivity;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.account.activity.OrderDetailActivity;
import com.bellemex.eggproject.activity.account.fragment.IntegralOrderListFrag;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.widget.pullToRefresh.OnRefreshListener;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;



import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ShopServer;

public class OrderJobsTest extends ServerTestBase {
    private ShopServer.User user;

    @Before
    public void logInUser() throws Exception {
        user = logIn("13800000001", "secret1");
    }

    /** An order of the user at the server, as checkout leaves it; goods 2 is of shop 1, goods 11 of the coins shop 8. */
    static ShopServer.Order order(ShopServer server, ShopServer.User user, String goodsId, String status) {
        ShopServer.Order o = new ShopServer.Order();
        // Ids follow the list size: the first order is 5000, numbered N5000, the second 5001, and
        // so on. Ids stay distinct as long as orders are only added.
        o.id = (5000 + server.orders.size()) + "";
        o.order_no = "N" + o.id;
        o.m_id = user.m_id;
        // Goods 11 belongs to shop 8, the coins shop, and lands in the coins list; any other goods
        // id is filed under shop 1.
        o.shop_id = goodsId.equals("11") ? "8" : "1";
        o.status = status;
        o.price = 850;
        o.lines.add(line(o.id, goodsId));
        server.orders.add(o);
        return o;
    }

    /** An order line as the server keeps it. */
    static Map<String, Object> line(String orderId, String goodsId) {
        Map<String, Object> l = new LinkedHashMap<>();
        // Keys and values alternate in one flat array. For order 5000 and goods 2 this gives id
        // 50002, sku_id 201 and sku_image /img/g2.png, one piece at 8.50.
        String[] kv = {"id", orderId + goodsId, "order_id", orderId, "goods_id", goodsId, "sku_id", goodsId + "01",
                "sku_value", "", "sku_num", "1", "sku_image", "/img/g" + goodsId + ".png", "sku_sell_price_real", "8.50",
                "goods_name", "goods " + goodsId, "coins", "0", "bonus", "0", "is_comment", "0", "comment_id", ""};
        // Steps two at a time, taking each key with the value after it; LinkedHashMap keeps the
        // keys in this order.
        for (int i = 0; i < kv.length; i += 2) {
            l.put(kv[i], kv[i + 1]);
        }
        return l;
    }

    /** Opens a route as the app's own screens do, from a running activity; returns the screen it starts. */
    private <T extends Activity> T open(Class<T> type, String code, int tab) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The code is passed through as given, and tab picks the page shown first: 0 is the goods
        // orders and 1 the coins orders, as the tests below show.
        AccountRouter.openGoodsOrder(from, code, tab);
        // Builds the started screen from the router's Intent and settles, so its first page of
        // orders is loaded.
        T screen = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    private static ListAdapter rows(Activity screen) {
        return rows(screen.findViewById(R.id.lv_order));
    }

    /** The rows of a pull-to-refresh list, without its load-more footer. */
    static ListAdapter rows(View list) {
        // Throws a ClassCastException unless the view is a pull-to-refresh list whose inner
        // adapter is a header or footer wrapper.
        return ((HeaderViewListAdapter) ((PullToRefreshListView) list).getRefreshView().getAdapter()).getWrappedAdapter();
    }

    private static View row(Activity screen, int position) {
        return rows(screen).getView(position, null, (ViewGroup) screen.findViewById(R.id.lv_order));
    }

    @Test
    public void orderListShowsTabsFiltersAndPages() {
        // Five unpaid goods orders, one shipped goods order and one coins order: seven orders in
        // all, six of them goods orders.
        for (int i = 0; i < 5; i++) {
            order(server, user, "2", ShopServer.UNPAID);
        }
        order(server, user, "2", ShopServer.SHIPPED);
        order(server, user, "11", ShopServer.UNSHIPPED);

        GoodsOrderActivity screen = open(GoodsOrderActivity.class, "", 0);
        // Only five rows arrive on the first page, and the newest order, the shipped one, sits at
        // the top with its confirm button.
        assertEquals(5, rows(screen).getCount());
        assertEquals(ShopServer.SHIPPED, text(row(screen, 0), R.id.tv_one_order_status));
        assertEquals("确认收货", text(row(screen, 0), R.id.tv_ok));
        // pulling up at the end of the list loads the next page
        ((OnRefreshListener) screen.getSupportFragmentManager().getFragments().get(0)).onLoadMore();
        settle();
        // The second page adds the sixth goods order. The coins order never joins this list, so
        // the count is 6, not 7.
        assertEquals(6, rows(screen).getCount());

        // The filter panel opens first, and its shipped choice leaves the single shipped order.
        click(screen.findViewById(R.id.tv_screen));
        click(screen.findViewById(R.id.tv_delivery));
        assertEquals(1, rows(screen).getCount());

        click(screen.findViewById(R.id.tv_no_payment));
        // The unpaid filter brings back the five unpaid orders, each with a pay button.
        assertEquals(5, rows(screen).getCount());
        assertEquals("付款", text(row(screen, 0), R.id.tv_ok));

        click(screen.findViewById(R.id.rl_integral_order));
        click(screen.findViewById(R.id.tv_all));
        View coins = null;
        for (Fragment each : screen.getSupportFragmentManager().getFragments()) {
            // Keeps the last coins-list fragment found; if there is none, coins stays null and the
            // next line fails.
            coins = each instanceof IntegralOrderListFrag ? each.getView() : coins;
        }
        assertEquals(1, rows(coins.findViewById(R.id.lv_order)).getCount());
    }

    @Test
    public void exchangeTabOpensTheCoinsOrdersAlone() {
        order(server, user, "2", ShopServer.UNPAID);
        order(server, user, "11", ShopServer.UNSHIPPED);

        GoodsOrderActivity screen = open(GoodsOrderActivity.class, "", 1);
        // When the screen opens on tab 1, the goods-order section is hidden.
        assertEquals(false, screen.findViewById(R.id.rl_city_order).isShown());
        ListAdapter coins = null;
        for (Fragment each : screen.getSupportFragmentManager().getFragments()) {
            // Only the visible fragment's list is kept. It holds the coins order alone, not the
            // goods order.
            coins = each.isVisible() ? rows(each.getView().findViewById(R.id.lv_order)) : coins;
        }
        assertEquals(1, coins.getCount());
    }

    @Test
    public void deletedCoinsOrderLeavesTheCoinsList() {
        ShopServer.Order o = order(server, user, "11", ShopServer.CANCELLED);
        GoodsOrderActivity screen = open(GoodsOrderActivity.class, "", 1);
        View list = null;
        for (Fragment each : screen.getSupportFragmentManager().getFragments()) {
            list = each instanceof IntegralOrderListFrag ? each.getView().findViewById(R.id.lv_order) : list;
        }
        assertEquals(1, rows(list).getCount());
        // On a cancelled coins order, the cancel-position button deletes it: the server drops the
        // order and the list empties without the screen being reopened.
        click(rows(list).getView(0, null, (ViewGroup) list).findViewById(R.id.tv_cancel));
        assertNull(server.order(o.id));
        assertEquals(0, rows(list).getCount());
    }

    @Test
    public void rowCancelsThenDeletesAnUnpaidOrder() {
        ShopServer.Order o = order(server, user, "2", ShopServer.UNPAID);
        GoodsOrderActivity screen = open(GoodsOrderActivity.class, "", 0);

        // The first tap on an unpaid order cancels it, and both the server's status and the toast
        // read the cancelled text.
        click(row(screen, 0).findViewById(R.id.tv_cancel));
        assertEquals(ShopServer.CANCELLED, o.status);
        assertEquals(ShopServer.CANCELLED, ShadowToast.getTextOfLatestToast());
        // The row is rebuilt from the adapter to see the new status, and the same button now
        // carries the delete label.
        View row = row(screen, 0);
        assertEquals(ShopServer.CANCELLED, text(row, R.id.tv_one_order_status));
        assertEquals("删除", text(row, R.id.tv_cancel));

        // A second tap on that button deletes the order: the server no longer has it and the list
        // is empty.
        click(row.findViewById(R.id.tv_cancel));
        assertNull(server.order(o.id));
        assertEquals(0, rows(screen).getCount());
    }

    @Test
    public void rowPaysAnUnpaidOrder() {
        ShopServer.Order o = order(server, user, "2", ShopServer.UNPAID);
        GoodsOrderActivity screen = open(GoodsOrderActivity.class, "", 0);

        click(row(screen, 0).findViewById(R.id.tv_ok));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Payment starts with the order number and the total, both as text extras.
        assertEquals(o.order_no, pay.getStringExtra("order_no"));
        assertEquals("8.5", pay.getStringExtra("all_price"));

        // With the count at 3 and 0.70 each, the total comes out as 0.70 × 3 = 2.1 while the
        // order's price field stays 850, so the total is worked out from the lines.
        o.lines.get(0).put("sku_sell_price_real", "0.70");
        o.lines.get(0).put("sku_num", "3");
        // A new screen is opened because the first screen's rows hold the data loaded before the
        // change.
        screen = open(GoodsOrderActivity.class, "", 0);
        click(row(screen, 0).findViewById(R.id.tv_ok));
        assertEquals("2.1", shadowOf(screen).getNextStartedActivity().getStringExtra("all_price"));
    }

    private OrderDetailActivity detail(ShopServer.Order o) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AccountRouter.openOrderDetail(from, false, o.id);
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return screen;
    }

    @Test
    public void detailConfirmsReceiptThenOffersReviewAndLogistics() {
        ShopServer.Order o = order(server, user, "2", ShopServer.SHIPPED);
        OrderDetailActivity screen = detail(o);
        assertEquals(ShopServer.SHIPPED, text(screen.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("确认收货", text(screen.getWindow().getDecorView(), R.id.tv_button_second));

        // Confirming receipt moves the order to awaiting review, and the screen updates its status
        // and second button in place.
        click(screen.findViewById(R.id.tv_button_second));
        assertEquals(ShopServer.TO_REVIEW, o.status);
        assertEquals(ShopServer.TO_REVIEW, text(screen.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals("评价晒单", text(screen.getWindow().getDecorView(), R.id.tv_button_second));

        // The same button now opens the review screen for the order, with its first line's goods
        // id, 2.
        click(screen.findViewById(R.id.tv_button_second));
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(o.id, review.getStringExtra("order_id"));
        assertEquals("2", review.getStringExtra("goods_id"));

        click(screen.findViewById(R.id.tv_check));
        Intent logistics = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(o.id, logistics.getStringExtra("id"));
        // Building the logistics screen from that Intent checks that it starts with the id it was
        // given.
        Robolectric.buildActivity(LogisticsInformationActivity.class, logistics).setup();
    }

    @Test
    public void detailRefusedCancelKeepsTheOrder() {
        ShopServer.Order o = order(server, user, "2", ShopServer.SHIPPED);
        OrderDetailActivity screen = detail(o);

        // The first button asks the server to cancel a shipped order. The server refuses, the
        // toast carries its reason, and the status and the confirm button stay as they were.
        click(screen.findViewById(R.id.tv_button_first));
        assertEquals(ShopServer.SHIPPED, o.status);
        assertEquals("this order can no longer be cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("确认收货", text(screen.getWindow().getDecorView(), R.id.tv_button_second));
    }

    @Test
    public void detailDeletesAnOrderAwaitingReviewAndCloses() {
        ShopServer.Order o = order(server, user, "2", ShopServer.TO_REVIEW);
        OrderDetailActivity screen = detail(o);
        assertEquals("删除", text(screen.getWindow().getDecorView(), R.id.tv_button_first));

        // Deleting an order that awaits review removes it from the server and closes the detail
        // screen.
        click(screen.findViewById(R.id.tv_button_first));
        assertNull(server.order(o.id));
        assertEquals(true, screen.isFinishing());
    }
}
