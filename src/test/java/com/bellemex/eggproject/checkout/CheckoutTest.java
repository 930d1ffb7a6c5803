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
}
