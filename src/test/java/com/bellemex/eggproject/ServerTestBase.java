/*
 * Gives each Robolectric test a freshly started shop server and helpers that drive the app's
 * screens against it. startServer runs before every test and stopServer after it, and between them
 * they put back the static state that would otherwise leak from one test to the next:
 * ButterKnife's click flag, the RxJava IO hook, LocalBroadcastManager's instance and the logged-in
 * user. The helpers share one rhythm: act on a view, then call settle() so the main looper
 * delivers what the background work has queued. That work runs synchronously because of the IO
 * hook. Screens are chained by taking the Intent the previous screen started and building the next
 * activity from it.
 */
package com.bellemex.eggproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.applibrary.util.Encryptor;
import com.bellemex.eggproject.R;
import com.bellemex.eggproject.activity.energystation.ProductDetailRouter;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.activity.splash.SplashActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.user.UserRep;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ShopServer;

/**
 * Base of the tests that drive the app against the stand-in shop server: the server runs on loopback for
 * each test, and the app's background requests run in line so that idling the main looper delivers them.
 * Conscrypt is off: the app's https calls (through the server's relay) use the JDK's TLS, which trusts the server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class ServerTestBase {
    /**
     * Created anew in startServer and stopped in stopServer; subclasses seed users and orders into
     * it and read back what the app sent.
     */
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click listeners take one click until the main looper runs again, in a static flag; a
        // test that ended before that would leave the next test's clicks dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so reflection has to open it before the static write below, where
        // a null target marks a static field.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Every lookup of the IO scheduler now yields the immediate one, so work subscribed there
        // runs on the calling thread. The hook must be in place before any screen is built, and
        // RxJavaHooks.reset in stopServer undoes it.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        // Started last, once the hooks are in place; the returned instance is the one all helpers
        // and tests talk to.
        server = ShopServer.start();
    }

    @After
    public void stopServer() throws Exception {
        // LocalBroadcastManager keeps its receivers in a static instance; a test's screens are never destroyed,
        // so without a new instance they would hear the next test's broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // With the static instance null, the next LocalBroadcastManager.getInstance builds a fresh
        // manager that has no receivers.
        broadcasts.set(null, null);
        server.stop();
        // Without this reset, the immediate IO scheduler would stay in force for tests that don't
        // extend this class.
        RxJavaHooks.reset();
        // currentUser is a static field, so a user logged in by one test would still be logged in
        // at the start of the next.
        EggApplication.currentUser = null;
    }

    /** The password digest the app stores and the server keeps. */
    public static String hash(String password) {
        // Lower-casing gives the one form that logIn seeds on the server and that the tests'
        // assertions compare against, whatever case the encryptor returns.
        return new Encryptor().encrypt(password).toLowerCase();
    }

    /** A user the server knows, logged in on the device as a login leaves them. */
    protected ShopServer.User logIn(String phone, String password) {
        // The server record has to exist first, because its m_id and token are what the
        // device-side user is built from.
        String hash = hash(password);
        ShopServer.User user = server.seedUser(phone, hash, null, 0);
        // Records the digest and phone in the app's local user database, as a finished login does,
        // so screens that read that database see a user.
        UserHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).insert(hash, phone);
        UserRep rep = new UserRep();
        rep.m_id = user.m_id;
        rep.token = user.token();
        // Setting the static current user directly skips the login screen; stopServer clears it
        // again.
        EggApplication.currentUser = rep;
        return user;
    }

    /** Runs what the main looper holds: the answers of the requests made so far. */
    protected static void settle() {
        // idle() runs only tasks that are already due; anything posted with a delay, such as the
        // splash screen's wait, needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until done holds, for at most 5 s: for what answers on its own threads (the upload SDK). */
    protected static void settleUntil(Callable<Boolean> done) throws Exception {
        // done is checked before each sleep, so a condition that is already true costs no wait;
        // otherwise at most 100 rounds of 50 ms, about 5 s, are spent.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            settle();
        }
        // One last check after the loop: the test fails here if done still returns false after the
        // 100th round.
        assertEquals(true, done.call());
    }

    /** The bytes a GET of this URL answers, through the proxy settings as the app's requests go. */
    protected static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; the try block closes
            // the stream even if a read throws.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** The next screen `from` started, of the given class, set up and settled. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so a second call sees
        // the next start. If the screen started nothing, this returns null and the line after
        // throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the Intent passes its extras to the new screen; settle then delivers what
        // its creation requested.
        T to = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return to;
    }

    /** A tap, and what follows it until the main looper is idle (the server's answers, the click debounce). */
    protected static void click(View view) {
        view.performClick();
        settle();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * The cast fails if the id names a view that isn't a TextView, and a missing id gives a
     * NullPointerException.
     */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the payment screen's row at this position (0 balance, 1 WeChat, 2 Alipay, 3 bank card). */
    protected static void choose(Activity pay, int position) {
        ListView rows = (ListView) pay.findViewById(R.id.lv_order);
        // getView with no recycled view builds a new row from the adapter's data. Clicking it
        // fires the listener the adapter set on the row, not the ListView's item-click listener.
        click(rows.getAdapter().getView(position, null, rows));
    }

    /** Types a pay password into the payment screen's password view, a key a digit. */
    protected static void typePassword(Activity pay, String pin) {
        ViewGroup view = (ViewGroup) pay.findViewById(R.id.pwd_view);
        EditText field = null;
        // Keeps the last EditText child found; if there is none, field stays null and the key loop
        // below fails.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof EditText) {
                field = (EditText) view.getChildAt(i);
            }
        }
        for (char c : pin.toCharArray()) {
            // Each digit maps to the key of the same number: '7' gives KEYCODE_0 + 7, which is
            // KEYCODE_7. Only key-down events are sent, and any non-digit character maps to an
            // unrelated key code.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
        // A single settle after all the digits delivers whatever the last digit set off.
        settle();
    }

    /**
     * setText on its own makes no request, so no settle follows.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The adapter of the list (plain or pull-to-refresh) of the given id, without its header/footer wrapper. */
    protected static ListAdapter adapterOf(Activity a, int id) {
        View v = a.findViewById(id);
        // The pull-to-refresh widget wraps a real ListView, and the adapter is read from that
        // inner list.
        ListView lv = v instanceof PullToRefreshListView
                ? (ListView) ((PullToRefreshListView) v).getRefreshView() : (ListView) v;
        ListAdapter adapter = lv.getAdapter();
        // Once unwrapped, getCount counts only the data rows, without any header or load-more
        // footer.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    protected static ProductDetailActivity openDetail(String id) {
        // A blank host activity lets the router start the detail screen the way the app would; the
        // Intent carries whatever the router puts in.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetailRouter.openProductDetail(from, id);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return detail;
    }

    /** Splash, 2 s, then the main screen through the router; returns the started main screen. */
    protected static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock 2100 ms, past the splash screen's 2 s delay, so its delayed
        // start of the main screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
        // the window gets focus once shown: the version check starts there
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().windowFocusChanged(true).get();
        settle();
        return main;
    }

    /** MainActivity started and settled, with what the start itself opened dropped. */
    protected static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Each call pops one started Intent, so the empty loop drains them all; later checks of
        // this screen's next start then see only what the test caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start itself opened
        }
        return main;
    }
}
