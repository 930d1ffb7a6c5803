/*
 * Drives push payloads through three entry points and checks that each stores the message and
 * starts the screen its type names. The three entry points are EggIntentService started with the
 * payload bytes in its Intent, GeTuiPushReceiver.onReceive given a broadcast, and
 * NotificationDispatcher.dispatchNotification called directly. payload builds the JSON string,
 * stored reads back every saved NotificationInfo, and assertOpened checks a started Intent against
 * the parallel TYPES and SCREENS arrays. The exact counts asserted here expect the notification
 * store to hold nothing from earlier tests.
 */
package com.bellemex.eggproject.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.account.activity.OrderDetailActivity;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.freeconvertibility.activity.IntegralProductDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.activity.web.WebActivity;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.bellemex.eggproject.util.NotificationDispatcher;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class PushTest extends ServerTestBase {

    /**
     * Builds one message as JSON with fixed mid and time, deriving typeName and content from the
     * type so a stored row shows which message it came from; type "1" gives typeName "T1" and
     * content "c1".
     */
    private static String payload(String type, String id) {
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"mid\":\"9\",\"typeName\":\"T" + type
                + "\",\"time\":\"1600000000\",\"content\":\"c" + type + "\"}";
    }

    /**
     * Opens the notification database against the application context and returns every stored
     * row, in the order the assertions below rely on: first stored first.
     */
    private static List<NotificationInfo> stored() {
        return NotificationHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).query();
    }

    /**
     * TYPES and SCREENS are read by the same index, so type TYPES[i] must open SCREENS[i]; types
     * "3" and "4" both open WebActivity.
     */
    private static final String[] TYPES = {"1", "2", "3", "4", "5", "6"};
    private static final Class<?>[] SCREENS = {LogisticsInformationActivity.class, OrderDetailActivity.class,
            WebActivity.class, WebActivity.class, ProductDetailActivity.class, IntegralProductDetailActivity.class};

    /** The next started screen is the one type i names, carrying the message's id (as "url" for web pages). */
    private static void assertOpened(int i, Intent next) {
        // The type is the assertion message, so a failure names the type that opened the wrong
        // screen.
        assertEquals(TYPES[i], SCREENS[i].getName(), next.getComponent().getClassName());
        // Web screens receive the message id under "url", all others under "id"; the expected "X"
        // + i matches the id each test passes to payload.
        String carried = next.hasExtra("url") ? next.getStringExtra("url") : next.getStringExtra("id");
        assertEquals(TYPES[i], "X" + i, carried);
    }

    @Test
    public void pushedMessageOfEachTypeToIntentServiceIsStoredAndOpensItsScreen() {
        for (int i = 0; i < TYPES.length; i++) {
            // the push stand-in hands the payload to the service in its starting Intent
            Intent delivery = new Intent(RuntimeEnvironment.getApplication(), EggIntentService.class)
                    .putExtra(GTIntentService.EXTRA_PAYLOAD, payload(TYPES[i], "X" + i).getBytes());
            // startCommand(0, i) passes no flags and start id i.
            EggIntentService service = Robolectric.buildService(EggIntentService.class, delivery)
                    .create().startCommand(0, i).get();
            // The service works on its own looper, read by reflection from the field
            // mServiceLooper. Idling that looper runs the queued delivery, so the started activity
            // is recorded before it is checked; without this the next started Intent would be
            // null.
            shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
            assertOpened(i, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // One row per delivered type, and row 0 is the first delivery, type "1".
        List<NotificationInfo> stored = stored();
        assertEquals(TYPES.length, stored.size());
        assertEquals("T1", stored.get(0).getTypeName());
        assertEquals("c1", stored.get(0).getContent());
    }

    @Test
    public void payloadThroughReceiverListenerSetByMainIsStoredAndOpensScreen() {
        MainActivity main = main();
        // The broadcast carries action 10001 and the payload bytes under "payload". The main
        // screen is the receiver's context, so the screen it starts is recorded on main's shadow.
        Intent broadcast = new Intent("com.igexin.sdk.action.standin")
                .putExtra("action", 10001).putExtra("payload", payload("6", "P3").getBytes());
        new GeTuiPushReceiver().onReceive(main, broadcast);
        // Only this one message is stored, so row 0 is it.
        assertEquals("c6", stored().get(0).getContent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntegralProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P3", next.getStringExtra("id"));
    }

    @Test
    public void dispatcherOpensTheScreenEachTypeNames() {
        MainActivity app = main();
        for (int i = 0; i < TYPES.length; i++) {
            NotificationDispatcher.dispatchNotification(app, payload(TYPES[i], "X" + i));
            assertOpened(i, shadowOf(app).getNextStartedActivity());
        }
        // Six rows, one for each dispatched type.
        assertEquals(6, stored().size());
    }

    @Test
    public void lotteryOpensOnlyForALoggedInUserAndUnknownTypeOnlyStores() {
        MainActivity app = main();
        // While logged out, type "7" opens nothing and type "8" has no screen at all, yet both are
        // stored.
        NotificationDispatcher.dispatchNotification(app, payload("7", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationDispatcher.dispatchNotification(app, payload("8", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, stored().size());

        // Once logged in, type "7" opens WebActivity with a url that carries a token parameter.
        logIn("13800000001", "secret1");
        NotificationDispatcher.dispatchNotification(app, payload("7", ""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("token="));
    }

    @Test
    public void payloadWithoutTypeIsNeitherStoredNorOpened() {
        MainActivity app = main();
        // A payload with no type and a string that is not JSON are both dropped: nothing is stored
        // and nothing is started.
        NotificationDispatcher.dispatchNotification(app, "{\"id\":\"1\"}");
        NotificationDispatcher.dispatchNotification(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, stored().size());
    }
}
