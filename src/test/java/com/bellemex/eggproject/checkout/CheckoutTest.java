package com.bellemex.eggproject.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.energystation.activity.BankOrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.ConfirmOrderActivity;
import com.bellemex.eggproject.activity.energystation.activity.OrderPaymentActivity;
import com.bellemex.eggproject.activity.energystation.activity.PaymentSuccessActivity;
import com.bellemex.eggproject.activity.account.activity.PaymentPasswordSetActivity;
import com.bellemex.applibrary.util.Encryptor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

public class CheckoutTest extends ServerTestBase {

    private ShopServer.User user;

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
        confirm.findViewById(R.id.tv_settlement_button).performClick();
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        OrderPaymentActivity pay = Robolectric.buildActivity(OrderPaymentActivity.class, next).setup().get();
        settle();
        return pay;
    }

    private void login(long balanceFen, String payPassword) {
        user = logIn("13800000001", "secret1");
        user.balance = balanceFen;
        if (payPassword != null) {
            user.pay_password = new com.bellemex.applibrary.util.SignEncoder().encode(payPassword).toLowerCase();
        }
        server.seedAddress(user, "Li Lei", "13800000001", "1 Tea Road");
    }

    @Test
    public void buyNowConfirmsAndOpensPayment() {
        login(0, null);
        ConfirmOrderActivity confirm = buyNow("101", 2);
        assertEquals("Li Lei", ((TextView) confirm.findViewById(R.id.tv_shipping_name)).getText().toString());
        confirm.findViewById(R.id.tv_settlement_button).performClick();
        settle();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.orders(user).size());
        assertEquals(next.getStringExtra("order_no"), server.orders(user).get(0).order_no);
    }

    private void bindCard() {
        user.card_number = "6222000011112222";
        user.card_phone = "13800000001";
        user.name = "Li Lei";
        user.bank_name = "Sample Bank";
    }

    /** Clicks the payment row at this position (0 balance, 1 WeChat, 2 Alipay, 3 bank card). */
    private static void choose(OrderPaymentActivity pay, int position) {
        ListView rows = (ListView) pay.findViewById(R.id.lv_order);
        rows.getAdapter().getView(position, null, rows).performClick();
        settle();
    }

    private static void typePassword(OrderPaymentActivity pay, String pin) {
        android.view.ViewGroup view = (android.view.ViewGroup) pay.findViewById(R.id.pwd_view);
        android.widget.EditText field = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof android.widget.EditText) {
                field = (android.widget.EditText) view.getChildAt(i);
            }
        }
        for (char c : pin.toCharArray()) {
            field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                    android.view.KeyEvent.KEYCODE_0 + (c - '0')));
        }
        settle();
    }

    @Test
    public void cartSettlePaysFromBalanceAndShowsTheResult() {
        login(10000, "123456");
        bindCard();
        user.cart.put("101", 2);
        OrderPaymentActivity pay = confirmFromCart("101");
        choose(pay, 0);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_pay).getVisibility());
        typePassword(pay, "123456");
        ShopServer.Order order = server.orders(user).get(0);
        assertTrue(order.paid);
        assertEquals(10000 - order.price, user.balance);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentSuccessActivity.class.getName(), next.getComponent().getClassName());
        PaymentSuccessActivity success = Robolectric.buildActivity(PaymentSuccessActivity.class, next).setup().get();
        settle();
        success.findViewById(R.id.tv_check).performClick();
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
        pay = confirmFromCart("101");
        choose(pay, 0);
        assertEquals(View.GONE, pay.findViewById(R.id.rl_pay).getVisibility());

        // no pay password yet: sent to set one
        user.balance = 10000;
        user.pay_password = "";
        pay = confirmFromCart("101");
        choose(pay, 0);
        assertEquals(PaymentPasswordSetActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
