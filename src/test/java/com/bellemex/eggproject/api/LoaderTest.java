/*
 * Checks how the address-list and user-centre loaders deliver results through a ResultCallback
 * against ShopServer, including logging in again when the saved token is refused. Each test logs
 * in through ServerTestBase, may seed data or spoil EggApplication.currentUser.token, starts a
 * loader, calls settle(), and only then asserts on what the callback collected. Address results
 * land in the shared results list, while centre results go to a list made fresh by loadUserCentre.
 * user.tokens counts the logins the server saw, so one re-login shows as two tokens.
 */
package com.bellemex.eggproject.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.api.presenter.AddressListLoader;
import com.bellemex.eggproject.api.presenter.UserCentreLoader;
import com.bellemex.eggproject.auth.retry.ResultCallback;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.ShippingAddressRep;
import com.bellemex.eggproject.entity.user.UserCentreRep;
import com.bellemex.eggproject.entity.user.UserRep;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

import java.util.ArrayList;
import java.util.List;

public class LoaderTest extends ServerTestBase {

    /**
     * Gets one entry per callback call, null included; JUnit 4 makes a new test instance per
     * method, so the list is empty at the start of each test.
     */
    private final List<ArrayList<ShippingAddressRep>> results = new ArrayList<>();

    /**
     * Hooks the loader's callback to results and hands the same loader back, so a test can create,
     * wire and start it in one expression.
     */
    private AddressListLoader loader(AddressListLoader loader) {
        loader.setCallback(new ResultCallback<ArrayList<ShippingAddressRep>>() {
            @Override
            public void onResult(ArrayList<ShippingAddressRep> result) {
                results.add(result);
            }
        });
        return loader;
    }

    /** The centre loader (the task kind) started, and the results its callback gets. */
    private static List<UserCentreRep> loadUserCentre() {
        final List<UserCentreRep> centres = new ArrayList<>();
        UserCentreLoader loader = new UserCentreLoader();
        loader.setCallback(new ResultCallback<UserCentreRep>() {
            @Override
            public void onResult(UserCentreRep result) {
                centres.add(result);
            }
        });
        // The list is returned at once, before any result may have arrived; callers run settle()
        // before reading it.
        loader.loadUserCentre(RuntimeEnvironment.getApplication());
        return centres;
    }

    @Test
    public void requestBringsServerDataToCallback() {
        ShopServer.User user = logIn("13800000011", "secret");
        server.seedAddress(user, "Li Lei", "13800000011", "1 Long Road");
        loader(new AddressListLoader()).loadAddressList(RuntimeEnvironment.getApplication());
        settle();
        assertEquals(1, results.size());
        assertEquals("Li Lei", results.get(0).get(0).full_name);
        assertEquals("1 Long Road", results.get(0).get(0).address);
    }

    @Test
    public void failureReachesCallbackAsNull() {
        logIn("13800000012", "secret");
        loader(new AddressListLoader()).loadAddressList(RuntimeEnvironment.getApplication());
        settle();
        // With no address seeded, the single callback is expected to carry null rather than an
        // empty list.
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void invalidTokenLogsInAgainAndRepeatsRequest() {
        ShopServer.User user = logIn("13800000013", "secret");
        server.seedAddress(user, "Han Meimei", "13800000013", "2 Short Road");
        // The server does not know this token, so the loader has to log in again and repeat the
        // request.
        EggApplication.currentUser.token = "stale";
        loader(new AddressListLoader()).loadAddressList(RuntimeEnvironment.getApplication());
        settle();
        // One token from logIn plus one from the re-login, and the app now holds the newer one;
        // the single callback carries the repeated request's data, not a null for the refused
        // first try.
        assertEquals(2, user.tokens.size());
        assertEquals(user.token(), EggApplication.currentUser.token);
        assertEquals(1, results.size());
        assertEquals("Han Meimei", results.get(0).get(0).full_name);
    }

    @Test
    public void taskKindOfLoaderAlsoLogsInAgainOnInvalidToken() {
        ShopServer.User user = logIn("13800000015", "secret");
        EggApplication.currentUser.token = "stale";
        List<UserCentreRep> centres = loadUserCentre();
        settle();
        assertEquals(2, user.tokens.size());
        assertEquals(1, centres.size());
        assertEquals("13800000015", centres.get(0).userData.username);
    }

    @Test
    public void refusedLoginAfterInvalidTokenEndsInNull() {
        ShopServer.User user = logIn("13800000016", "secret");
        // The server's password no longer matches the one the app logged in with, so the re-login
        // after the refused token fails.
        user.password = hash("changed elsewhere");
        UserRep stale = EggApplication.currentUser;
        stale.token = "stale";
        loader(new AddressListLoader()).loadAddressList(RuntimeEnvironment.getApplication());
        settle();
        assertEquals(1, results.size());
        assertNull(results.get(0));

        // Puts the stale user back so the centre loader starts from the same state, whatever the
        // first run left in currentUser.
        EggApplication.currentUser = stale;
        List<UserCentreRep> centres = loadUserCentre();
        settle();
        assertEquals(1, centres.size());
        assertNull(centres.get(0));
    }

    @Test
    public void tokenStillInvalidGivesUpAfterTwoLogins() {
        final ShopServer.User user = logIn("13800000014", "secret");
        server.seedAddress(user, "Han Meimei", "13800000014", "2 Short Road");
        EggApplication.currentUser.token = "stale";
        // A one-element array, because the anonymous subclass can only capture effectively final
        // locals but still has to count.
        final int[] reloads = {0};
        loader(new AddressListLoader() {
            @Override
            public void reload() {
                // the server keeps refusing the token it gave
                reloads[0]++;
                // Setting it before super.reload() sends each repeated request out with a refused
                // token again.
                EggApplication.currentUser.token = "stale";
                super.reload();
            }
        }).loadAddressList(RuntimeEnvironment.getApplication());
        settle();
        // Two repeats, each after a login: 1 initial token + 2 re-logins = 3 tokens, after which
        // the loader stops and the callback gets one null.
        assertEquals(2, reloads[0]);
        assertEquals(3, user.tokens.size());
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
