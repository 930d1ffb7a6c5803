package com.bellemex.eggproject;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellemex.applibrary.util.Encryptor;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.entity.user.UserRep;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.ShopServer;

/**
 * Base of the tests that drive the app against the stand-in shop server: the server runs on loopback for
 * each test, and the app's background requests run in line so that idling the main looper delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click listeners take one click until the main looper runs again, in a static flag; a
        // test that ended before that would leave the next test's clicks dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        server = ShopServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
        RxJavaHooks.reset();
        EggApplication.currentUser = null;
    }

    /** A user the server knows, logged in on the device as a login leaves them. */
    protected ShopServer.User logIn(String phone, String password) {
        String hash = new Encryptor().encrypt(password).toLowerCase();
        ShopServer.User user = server.seedUser(phone, hash, null, 0);
        UserHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).insert(hash, phone);
        UserRep rep = new UserRep();
        rep.m_id = user.m_id;
        rep.token = user.token();
        EggApplication.currentUser = rep;
        return user;
    }

    /** Runs what the main looper holds: the answers of the requests made so far. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
