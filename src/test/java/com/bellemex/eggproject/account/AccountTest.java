/*
 * Drives the sign-up, login and login-password reset screens against the shop server, opening each
 * from its route or from a link on the login screen. Each test seeds what the server needs, types
 * into the form fields and taps. It then checks the server's records and the device's state: the
 * current user, the local user database, shared preferences, and which screens finished or
 * started.
 */
package com.bellemex.eggproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.FindPassWordActivity;
import com.bellemex.eggproject.activity.account.activity.LoginActivity;
import com.bellemex.eggproject.activity.account.activity.RegisterActivity;
import com.bellemex.eggproject.activity.account.activity.UserAgreementActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.util.PrefsHelper;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Sign up, log in and reset the login password, from their routes and links. */
public class AccountTest extends ServerTestBase {

    /** Opens a route from the given activity and builds the screen it starts. */
    static <T extends Activity> T route(Activity from, String uri, Class<T> type) {
        // Routers resolves the URI to an activity and starts it from `from`. Unlike follow, the
        // screen is returned without a settle.
        Routers.open(from, Uri.parse(uri));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static Activity host() {
        // A plain running activity that routes can be started from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void logIn() {
        ShopServer.User u = server.seedUser("13800000001", hash("secret1"), null, 0);
        // A logged-out cart with one entry, two of sku 101, stored where the app keeps its local
        // cart.
        PrefsHelper.saveString(RuntimeEnvironment.getApplication(), "local_shopping_cart",
                "[{\"sku_id\":\"101\",\"num\":\"2\"}]");
        LoginActivity login = route(host(), "powereggNative://login", LoginActivity.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.tv_button_login);
        assertEquals(u.m_id, EggApplication.currentUser.m_id);
        // The login merged the local cart into the user's server cart: sku 101 counts 2 there, and
        // the local copy is left empty.
        assertEquals(Integer.valueOf(2), u.cart.get("101"));
        assertTrue(PrefsHelper.readStringOrNull(RuntimeEnvironment.getApplication(), "local_shopping_cart").isEmpty());
        assertTrue(!u.cid.isEmpty());
        assertNotNull(UserHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).query());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersReason() {
        server.seedUser("13800000001", hash("secret1"), null, 0);
        LoginActivity login = route(host(), "powereggNative://login", LoginActivity.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_button_login);
        // The toast repeats the server's refusal text as is, and no user is set.
        assertEquals("wrong phone or password", ShadowToast.getTextOfLatestToast());
        assertNull(EggApplication.currentUser);
    }

    @Test
    public void signUp() {
        LoginActivity login = route(host(), "powereggNative://login", LoginActivity.class);
        click(login, R.id.tv_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        type(reg, R.id.et_mobile, "13800000002");
        // Tapping the code button makes the server issue an SMS code for the phone, which the test
        // reads back from the server.
        click(reg, R.id.tv_code);
        String code = server.smsCode("13800000002");
        assertNotNull(code);
        type(reg, R.id.et_mobile_code, code);
        type(reg, R.id.et_password, "secret2");
        type(reg, R.id.et_aging, "secret2");
        // getNextStartedActivity pops the agreement screen's Intent here, so the check after
        // registering sees only the start that follows.
        click(reg, R.id.tv_user_agreement);
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        click(reg, R.id.tv_register_button);
        ShopServer.User u = server.user("13800000002");
        // The server keeps the same lower-cased digest that hash gives.
        assertEquals(hash("secret2"), u.password);
        assertEquals(u.m_id, EggApplication.currentUser.m_id);
        assertEquals("13800000002", UserHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).query().getUsername());
        // Registering also finishes the login screen the register screen was opened from, and
        // starts the main screen.
        assertTrue(login.isFinishing());
        assertEquals("com.bellemex.eggproject.activity.main.activity.MainActivity",
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpRefusesBadPhoneAndEmptyCode() {
        RegisterActivity reg = route(host(), "powereggNative://register", RegisterActivity.class);
        type(reg, R.id.et_mobile, "12345");
        // A five-digit number is refused on the device with a toast, and no code is asked for.
        click(reg, R.id.tv_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_mobile, "13800000002");
        type(reg, R.id.et_password, "secret2");
        type(reg, R.id.et_aging, "secret2");
        // Submitting with the code field empty is refused on the device as well.
        click(reg, R.id.tv_register_button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The server never received a user for the number.
        assertNull(server.user("13800000002"));
    }

    @Test
    public void resetLoginPassword() {
        server.seedUser("13800000001", hash("old111"), null, 0);
        LoginActivity login = route(host(), "powereggNative://login", LoginActivity.class);
        click(login, R.id.tv_find_password);
        FindPassWordActivity find = Robolectric.buildActivity(FindPassWordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(find, R.id.et_mobile, "13800000001");
        // The code sent for the phone is read from the server and typed in as the user would.
        click(find, R.id.tv_code);
        type(find, R.id.et_mobile_code, server.smsCode("13800000001"));
        type(find, R.id.et_password, "new222");
        type(find, R.id.et_aging, "new222");
        click(find, R.id.tv_commit);
        // The server now keeps the digest of the new password, and the reset screen closes.
        assertEquals(hash("new222"), server.user("13800000001").password);
        assertTrue(find.isFinishing());
    }
}
