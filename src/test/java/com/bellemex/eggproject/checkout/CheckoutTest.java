/*
 * Drives the checkout screens under Robolectric against ShopServer. An order is confirmed either
 * for one SKU directly or from the cart, then paid by balance, by bank card with an SMS code, or
 * through the wx channel via Pingpp; other tests pick, add, edit and delete shipping addresses.
 * Screens are chained by reading the intent an activity started with
 * shadowOf(...).getNextStartedActivity() and building the next activity from it, with settle()
 * after each step that talks to the server. Each test first sets the user field through login or
 * logIn, then changes that user's balance, cart, card and addresses on the server side directly.
 * Money on the server is counted in hundredths of a yuan, so 500 shows as ¥5.00.
 */
package com.bellemex.eggproject.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bellemex.applibrary.util.SignEncoder;
import com.bellemex.eggproject.activity.account.activity.AddressEditActivity;
import com.bellemex.eggproject.activity.account.activity.AddressManagementActivity;
import com.bellemex.eggproject.activity.account.activity.AddressSelectionActivity;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.bellemex.eggproject.widget.whellview.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.energystation.activity.BankOrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.ConfirmOrderActivity;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity;
import com.bellemex.eggproject.activity.account.activity.PaymentPasswordSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

public class CheckoutTest extends ServerTestBase {

    private ShopServer.User user;

    /**
     * Opens the confirm screen for buying num items of one SKU directly, without the cart; setup()
     * takes the activity through its lifecycle up to visible before settle().
     */
    private ConfirmOrderActivity buyNow(String skuId, int num) {
        Intent intent = new Intent();
        intent.putExtra("buyNum", num);
        intent.putExtra("skuId", skuId);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
        return confirm;
    }

    /** Confirms from the cart's settle and returns the payment screen it opens. */
    private OrderPaymentActivity confirmFromCart(String skuId) {
        Intent intent = new Intent();
        intent.putExtra("isFromCart", true);
        intent.putExtra("skuId", skuId);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        settle();
        click(confirm.findViewById(R.id.tv_settlement_button));
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        // The payment screen is built from the intent the confirm screen sent, so it gets the same
        // extras the app passes, such as order_no and all_price.
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, next).setup().get();
        settle();
        return pay;
    }

    /**
     * Logs in the fixed test user, sets its balance in hundredths of a yuan, stores the pay
     * password in the lower-cased form SignEncoder gives, and seeds one address. A null
     * payPassword leaves the server's pay_password as it was; a test that needs no password sets
     * it to "" itself.
     */
    private void login(long balanceFen, String payPassword) {
        user = logIn("13800000001", "secret1");
        user.balance = balanceFen;
        if (payPassword != null) {
            user.pay_password = new SignEncoder().encode(payPassword).toLowerCase();
        }
        server.seedAddress(user, "Li Lei", "13800000001", "1 Tea Road");
    }

    @Test
    public void buyNowWithBonusPaysGoodsLessBonus() {
        login(10000, "123456");
        // 500 hundredths is the ¥5.00 that the bonus switch later takes off the total.
        user.bonus = 500;
        ConfirmOrderActivity confirm = buyNow("101", 2);
        assertEquals("Li Lei", text(confirm, R.id.tv_shipping_name));
        // Two items of SKU 101 come to ¥50.00; turning the bonus on gives 50.00 − 5.00 = ¥45.00.
        assertEquals("¥50.00", text(confirm, R.id.tv_all_price));
        click(confirm.findViewById(R.id.sw_bonus));
        assertEquals("¥45.00", text(confirm, R.id.tv_all_price));
        type(confirm, R.id.et_note, "ring twice");
        click(confirm.findViewById(R.id.tv_settlement_button));
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.orders(user).size());
        ShopServer.Order order = server.orders(user).get(0);
        assertEquals(next.getStringExtra("order_no"), order.order_no);
        assertEquals("ring twice", order.m_desc);
        assertEquals("5.00", order.bonus);
        // The price extra is the bonus-reduced total written as a double, 45.0, not the ¥45.00
        // label.
        assertEquals("45.0", next.getStringExtra("all_price"));
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, next).setup().get();
        settle();
        choose(pay, 0);
        typePassword(pay, "123456");
        // 10000 − 4500 = 5500: the balance pays only the reduced total, and the bonus is used up.
        assertEquals(5500, user.balance);
        assertEquals(0, user.bonus);
    }

    private void bindCard() {
        // Fills the server user's bound-card fields; the bank payment screen later shows
        // bank_name.
        user.card_number = "6222000011112222";
        user.card_phone = "13800000001";
        user.name = "Li Lei";
        user.bank_name = "Sample Bank";
    }

    @Test
    public void cartSettlePaysFromBalanceAndShowsTheResult() {
        login(10000, "123456");
        bindCard();
        user.cart.put("101", 2);
        OrderPaymentActivity pay = confirmFromCart("101");
        // Row 0 is the balance row; choosing it with enough balance shows the password panel
        // rl_pay.
        choose(pay, 0);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_pay).getVisibility());
        typePassword(pay, "123456");
        ShopServer.Order order = server.orders(user).get(0);
        assertTrue(order.paid);
        // The balance drops by exactly the order's server-side price.
        assertEquals(10000 - order.price, user.balance);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        settle();
        click(success.findViewById(R.id.tv_check));
        // The result screen's check button opens the paid order's detail by its server id.
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(order.id, detail.getStringExtra("id"));
    }

    @Test
    public void balancePayRules() {
        login(10000, "123456");
        bindCard();
        user.cart.put("101", 2);
        OrderPaymentActivity pay = confirmFromCart("101");
        choose(pay, 0);
        typePassword(pay, "654321");
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.orders(user).get(0).paid);
        assertEquals(10000, user.balance);
        assertNull(shadowOf(pay).getNextStartedActivity());

        // too little balance: the row does nothing
        user.balance = 100;
        // Each case below builds a new payment screen through confirmFromCart; here 100 hundredths
        // (¥1.00) is less than the ¥50.00 that two items cost.
        pay = confirmFromCart("101");
        choose(pay, 0);
        assertEquals(View.GONE, pay.findViewById(R.id.rl_pay).getVisibility());

        // no pay password yet: sent to set one
        user.balance = 10000;
        // An empty stored password counts as none, unlike a null argument to login, which leaves
        // the stored password untouched.
        user.pay_password = "";
        pay = confirmFromCart("101");
        choose(pay, 0);
        assertEquals(PaymentPasswordSetActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankCardPayWithSmsCode() {
        login(0, "123456");
        bindCard();
        user.cart.put("101", 1);
        // Balance is 0, so the card row is the only way this order can be paid; cardPayOk is
        // switched on before the payment starts.
        server.cardPayOk = true;
        OrderPaymentActivity pay = confirmFromCart("101");
        // Row 3 is the bank-card row, which opens BankOrderPaymentActivity instead of paying in
        // place.
        choose(pay, 3);
        BankOrderPaymentActivity bank = follow(pay, BankOrderPaymentActivity.class);
        assertEquals("Sample Bank", text(bank, R.id.tv_bank_number));
        type(bank, R.id.et_code, server.smsCode("13800000001"));
        click(bank.findViewById(R.id.tv_commit));
        settle();
        // The first commit, before ll_selected is tapped, opens nothing; only the commit after
        // tapping it pays the order.
        assertNull(shadowOf(bank).getNextStartedActivity());
        click(bank.findViewById(R.id.ll_selected));
        settle();
        click(bank.findViewById(R.id.tv_commit));
        settle();
        assertTrue(server.orders(user).get(0).paid);
        PaymentSuccessActivity success = follow(bank, PaymentSuccessActivity.class);
        click(success.findViewById(R.id.tv_home));
        // The home button has to start some screen; which one is not checked.
        assertNotNull(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void wechatPayOpensPingppWithTheChargeAndStaysUnpaidUnlessTheTestSaysOtherwise() {
        login(0, null);
        user.cart.put("101", 1);
        // The payment screen's intent is kept and reused in both passes, so both pay the same
        // server order.
        Intent payScreen = confirmFromCart("101").getIntent();
        ShopServer.Order order = server.orders(user).get(0);
        // The null pass runs first, before any result has been set with setResultForTest; the
        // second pass sets success.
        for (String result : new String[]{null, "success"}) {
            if (result != null) {
                Pingpp.setResultForTest(result);
            }
            OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, payScreen).setup().get();
            settle();
            // Choosing row 1 starts PaymentActivity with the charge JSON as its charge extra.
            choose(pay, 1);
            // the charge (https://n1.shop.example/api_v0/charge) came back and opened the Ping++ stand-in
            Intent charge = shadowOf(pay).getNextStartedActivity();
            assertEquals(PaymentActivity.class.getName(), charge.getComponent().getClassName());
            JsonObject c = new JsonParser().parse(charge.getStringExtra("charge")).getAsJsonObject();
            assertEquals("wx", c.get("channel").getAsString());
            assertEquals(order.order_no, c.get("order_no").getAsString());
            // The amount is in hundredths: an all_price of "45.0" gives round(45.0 × 100) = 4500,
            // and Math.round keeps floating-point error out of the comparison.
            assertEquals(Math.round(Double.parseDouble(pay.getIntent().getStringExtra("all_price")) * 100),
                    c.get("amount").getAsLong());
            ActivityController<PaymentActivity> ping =
                    Robolectric.buildActivity(PaymentActivity.class, charge).setup();
            // Robolectric does not pass results between activities, so the PaymentActivity's
            // result code and intent are fed back to the payment screen by hand.
            shadowOf(pay).receiveResult(charge, shadowOf(ping.get()).getResultCode(), shadowOf(ping.get()).getResultIntent());
            Intent next = shadowOf(pay).getNextStartedActivity();
            if (result == null) {
                assertNull(next);
                assertNotNull(ShadowToast.getLatestToast());
                assertEquals(ShopServer.UNPAID, order.status);
                assertFalse(order.paid);
            } else {
                assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(server.orders(user).get(0).id, next.getStringExtra("order_id"));
            }
        }
    }

    @Test
    public void noAddressPromptsAndTheNewOneIsUsed() {
        // logIn is called directly rather than login, so the user has no address at all.
        user = logIn("13800000001", "secret1");
        ConfirmOrderActivity confirm = buyNow("201", 2);
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_choose_place).getVisibility());
        click(confirm.findViewById(R.id.ll_choose_place));
        AddressEditActivity edit =
                follow(confirm, AddressEditActivity.class);
        type(edit, R.id.et_name, "Han Meimei");
        type(edit, R.id.et_phone, "13900000002");
        type(edit, R.id.et_address, "2 Rice Street");
        click(edit.findViewById(R.id.tv_right_title));
        // Saving with no area chosen is refused with a toast; the later count of one address shows
        // this first save added nothing.
        assertEquals("请填写相关地区", ShadowToast.getTextOfLatestToast());
        ((WheelView) edit.findViewById(R.id.id_province)).setCurrentItem(1);
        click(edit.findViewById(R.id.tv_right_title));
        settle();
        assertEquals(1, user.addresses.size());
        assertEquals("Han Meimei", user.addresses.get(0).get("full_name"));
        assertEquals("310101", user.addresses.get(0).get("area"));
        // The edit screen finishes after saving, and the confirm screen shows the new address
        // without the test reloading it.
        assertTrue(edit.isFinishing());
        assertEquals("Han Meimei", text(confirm, R.id.tv_shipping_name));
        assertEquals("收货地址：上海市上海市黄浦区2 Rice Street", text(confirm, R.id.tv_shipping_address));
    }

    @Test
    public void chooseAnotherAddress() {
        login(0, null);
        server.seedAddress(user, "Han Meimei", "13900000002", "2 Rice Street");
        // Makes the first seeded address the default so the confirm screen starts with it.
        user.addresses.get(0).put("is_default", "1");
        user.addresses.get(1).put("is_default", "0");
        ConfirmOrderActivity confirm = buyNow("201", 2);
        assertEquals("Li Lei", text(confirm, R.id.tv_shipping_name));
        click(confirm.findViewById(R.id.ll_place));
        AddressSelectionActivity select =
                follow(confirm, AddressSelectionActivity.class);
        ListView rows = (ListView) select.findViewById(R.id.lv_address);
        ListAdapter adapter = rows.getAdapter();
        // getView builds a fresh view for position 1, the second address, from the adapter, so the
        // click does not need the list to be laid out.
        View row = adapter.getView(1, null, rows);
        click(row.findViewById(R.id.iv_selected));
        settle();
        // Selecting a row makes it the server default, and the confirm screen switches to it.
        assertEquals("1", user.addresses.get(1).get("is_default"));
        assertEquals("Han Meimei", text(confirm, R.id.tv_shipping_name));
    }

    @Test
    public void manageAddressesFromTheProfile() {
        login(0, null);
        server.seedAddress(user, "Han Meimei", "13900000002", "2 Rice Street");
        AddressManagementActivity manage = Robolectric.buildActivity(
                AddressManagementActivity.class).setup().get();
        settle();
        // The refresh view is the ListView inside the pull-to-refresh wrapper.
        ListView rows = ((PullToRefreshListView)
                manage.findViewById(R.id.lv_address)).getRefreshView();
        ListAdapter adapter = rows.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, whose
        // count includes those views; unwrapping leaves only the address rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        assertEquals(2, adapter.getCount());
        click(adapter.getView(0, null, rows).findViewById(R.id.iv_default));
        settle();
        assertEquals("1", user.addresses.get(0).get("is_default"));
        click(adapter.getView(1, null, rows).findViewById(R.id.ll_delete));
        // Delete asks first: nothing is removed until the dialog's confirm button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_dialog_confirm));
        settle();
        assertEquals(1, user.addresses.size());
        // The same adapter object now counts one row, so the list was updated in place after the
        // delete.
        assertEquals(1, adapter.getCount());
    }

    /** Swipes the row open and clicks its menu item (0 edit, 1 delete). */
    private static void swipeMenu(ListView list, int position, int item) {
        // position is a child index of the laid-out list, which matches the adapter position only
        // while the list is scrolled to the top.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        // The gesture runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 20 ms apart and 60 px apart: x goes 240, 180, 120, 60, 0, a 300 px drag
            // to the left.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 60, y, 0));
        }
        // The release comes at x = 0, 100 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, y, 0));
        settle();
        // Child 1 of the row holds the menu items, and item picks one of them by index.
        click(((ViewGroup) row.getChildAt(1)).getChildAt(item));
    }

    @Test
    public void editAndDeleteInTheSelectionList() {
        login(0, null);
        server.seedAddress(user, "Han Meimei", "13900000002", "2 Rice Street");
        user.addresses.get(0).put("is_default", "1");
        user.addresses.get(1).put("is_default", "0");
        AddressSelectionActivity select = Robolectric.buildActivity(
                AddressSelectionActivity.class).setup().get();
        settle();
        ListView rows = (ListView) select.findViewById(R.id.lv_address);
        // Swipes the second row open and taps its edit item.
        swipeMenu(rows, 1, 0);
        AddressEditActivity edit =
                follow(select, AddressEditActivity.class);
        assertEquals("Han Meimei", text(edit, R.id.et_name));
        type(edit, R.id.et_address, "3 Noodle Lane");
        click(edit.findViewById(R.id.tv_right_title));
        // The edit changed the second server address in place.
        assertEquals("3 Noodle Lane", user.addresses.get(1).get("address"));
        assertEquals("1", user.addresses.get(0).get("is_default")); // saved without a tap on the toggle
        assertEquals(2, user.addresses.size());

        // Item 1 on row 0 deletes without any confirm dialog being clicked, unlike the management
        // screen.
        swipeMenu(rows, 0, 1);
        assertEquals(1, user.addresses.size());
        assertEquals("Han Meimei", user.addresses.get(0).get("full_name"));
    }
}
