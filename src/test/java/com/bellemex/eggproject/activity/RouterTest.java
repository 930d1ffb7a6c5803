/*
 * Checks that the app's link routers send each open call to the right activity with the extras
 * that screen reads, and that a link matching no route starts nothing. It runs on plain
 * Robolectric without the stub server. Every router call starts an activity from the application,
 * and next() takes that intent from the application's shadow and checks its target class. Calls
 * and next() must therefore alternate in the order shown.
 */
package com.bellemex.eggproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellemex.eggproject.activity.account.AccountRouter;
import com.bellemex.eggproject.activity.account.activity.GoodsOrderActivity;
import com.bellemex.eggproject.activity.account.activity.InvitationActivity;
import com.bellemex.eggproject.activity.account.activity.LoginActivity;
import com.bellemex.eggproject.activity.account.activity.MyCashActivity;
import com.bellemex.eggproject.activity.account.activity.OrderDetailActivity;
import com.bellemex.eggproject.activity.account.activity.RegisterActivity;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.fullreturn.NativeRouter;
import com.bellemex.eggproject.activity.fullreturn.activity.BIntegralManagementActivity;
import com.bellemex.eggproject.activity.fullreturn.activity.BonusManagementActivity;
import com.bellemex.eggproject.activity.fullreturn.activity.BonusOperationalDetailsActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * The application context the routers are given; its shadow queues every activity they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next queued intent and asserts its target, returning it so callers can read
     * extras; nothing queued gives a null intent and the call throws.
     */
    private Intent next(Class<?> target) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachLinkReachesItsScreenWithTheExtrasItReads() {
        // no index: Main reads its default, the shop tab
        MainRouter.openMain(app, "");
        // Reading with a default of 0 makes this pass whether index is missing or set to 0.
        assertEquals(0, next(MainActivity.class).getIntExtra("index", 0));
        MainRouter.openMain(app, "3");
        assertEquals(3, next(MainActivity.class).getIntExtra("index", -1));

        AccountRouter.openLogin(app);
        next(LoginActivity.class);
        AccountRouter.openRegister(app);
        next(RegisterActivity.class);
        AccountRouter.openFriendInvitation(app);
        next(InvitationActivity.class);
        AccountRouter.openOrderDetail(app, true, "SN42");
        Intent order = next(OrderDetailActivity.class);
        assertEquals("SN42", order.getStringExtra("id"));
        assertTrue(order.getBooleanExtra("isTeam", false));
        AccountRouter.openWithdrawBalance(app, "5.00");
        assertEquals("5.00", next(WithdrawalActivity.class).getStringExtra("price"));
        AccountRouter.openGoodsOrder(app, "2", 1);
        Intent orders = next(GoodsOrderActivity.class);
        assertEquals("2", orders.getStringExtra("status"));
        assertEquals(1, orders.getIntExtra("show_page", -1));
        // An empty status arrives as an empty string, not null, and page 0 is passed through as
        // given.
        AccountRouter.openGoodsOrder(app, "", 0);
        orders = next(GoodsOrderActivity.class);
        assertEquals("", orders.getStringExtra("status"));
        assertEquals(0, orders.getIntExtra("show_page", -1));
        AccountRouter.openMyCash(app);
        next(MyCashActivity.class);
        AccountRouter.openIntegralManagement(app);
        next(BIntegralManagementActivity.class);

        ProductDetailRouter.openProductDetail(app, "17");
        assertEquals("17", next(ProductDetailActivity.class).getStringExtra("id"));

        NativeRouter.openBonusManagement(app);
        next(BonusManagementActivity.class);
        NativeRouter.openBonusOperationalDetails(app);
        next(BonusOperationalDetailsActivity.class);
    }

    @Test
    public void linkMatchingNothingStartsNothing() {
        // the app's RouterCallback.notFound hears it and opens nothing
        assertFalse(Routers.open(app, "powereggNative://no_such_screen"));
        // A path segment after the product id matches no route either, so open returns false.
        assertFalse(Routers.open(app, "powereggNative://product_detail/17/more"));
        // Null proves that neither call queued an intent.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
