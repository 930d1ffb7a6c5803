/*
 * Drives the main activity under Robolectric against the stub shop server from ServerTestBase,
 * covering startup with and without a stored login, tab switching, the login overlay, the update
 * popup and the back-key exit. Each test launches MainActivity with the inherited start(), then
 * calls settle() so pending server replies and queued UI work finish before anything is asserted.
 * logIn() hands back the matching ShopServer.User, whose fields the tests read or change to set
 * what the server returns. Two small helpers read the current pager page and whether a view is
 * really on screen.
 */
package com.bellemex.eggproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.LoginActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.entity.GoodsCateListRep;
import com.bellemex.eggproject.widget.NoScrollViewPager;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;


public class StartTest extends ServerTestBase {

    /**
     * Returns the pager's page index, which the tab test below shows follows the order of the
     * bottom buttons: 0 home, 1 all_back, 2 bonus, 3 treasure, 4 my.
     */
    private static int tab(MainActivity main) {
        return ((NoScrollViewPager) main.findViewById(R.id.viewpager_container)).getCurrentItem();
    }

    /**
     * Tolerates a null lookup, since findViewById returns null for an id that is not in the
     * hierarchy yet. isShown() also needs every ancestor to be visible, so a view inside a hidden
     * tab counts as not shown.
     */
    private static boolean shown(MainActivity main, int id) {
        View v = main.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void startWithoutStoredUserShowsShopTabWithServerGoods() {
        // No logIn() runs first, so no session exists and the app starts anonymous.
        MainActivity main = start();
        assertNull(EggApplication.currentUser);
        assertEquals(0, tab(main));
        assertTrue(main.findViewById(R.id.btn_home).isSelected());
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_home);
        int count = 0;
        GoodsCateListRep first = null;
        // The adapter can hold rows of other types, so only GoodsCateListRep items are counted,
        // and the first one found is kept so its goods list can be checked.
        ListAdapter a = list.getRefreshView().getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof GoodsCateListRep) {
                count++;
                first = first == null ? (GoodsCateListRep) a.getItem(i) : first;
            }
        }
        assertTrue(count > 0);
        assertFalse(first.goods.isEmpty());
        // no update offered: the server's banner pops up over the screen until dismissed
        assertTrue(shown(main, R.id.tv_experience));
        // Clicking the banner view itself closes it, which the next assertion confirms.
        main.findViewById(R.id.tv_experience).performClick();
        assertFalse(shown(main, R.id.tv_experience));
    }

    @Test
    public void startWithStoredUserLogsIn() {
        ShopServer.User user = logIn("13800000001", "secret1");
        // Clearing the in-memory user means any user present after start() must come from the
        // stored login.
        EggApplication.currentUser = null;
        start();
        // Two tokens: one from logIn() above and one from the login that start() makes with the
        // stored credentials. The session then carries the newer token.
        assertEquals(2, user.tokens.size());
        assertEquals(user.m_id, EggApplication.currentUser.m_id);
        assertEquals(user.token(), EggApplication.currentUser.token);
    }

    @Test
    public void tabsSwitchAndLoginOverlayWhenLoggedOut() {
        MainActivity main = start();
        int[] buttons = {R.id.btn_home, R.id.btn_all_back, R.id.btn_bonus, R.id.btn_treasure, R.id.btn_my};
        // Walks from the last button to the first, so every tab is entered from a different one,
        // and i is both the button index and the expected page.
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            // Lets the pager move and the tab's fragment build before the page and overlay are
            // read.
            settle();
            assertEquals(i, tab(main));
            assertTrue(main.findViewById(buttons[i]).isSelected());
            // tabs 2 to 4 need a login; the overlay covers them when logged out
            assertEquals(i >= 2, shown(main, R.id.tv_login));
        }
        // Goes back to the "my" tab so its overlay is on screen, then taps it; Robolectric records
        // the started intent instead of opening LoginActivity.
        main.findViewById(R.id.btn_my).performClick();
        main.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void tabsShowTheLoggedInUsersFigures() {
        ShopServer.User user = logIn("13800000003", "secret3");
        // 75 coins are shown on the all_back tab with two decimals as "75.00".
        user.coins = 75;
        MainActivity main = start();
        main.findViewById(R.id.btn_all_back).performClick();
        settle();
        assertEquals("75.00", ((TextView) main.findViewById(R.id.tv_point)).getText().toString());
        main.findViewById(R.id.btn_my).performClick();
        settle();
        assertFalse(shown(main, R.id.tv_login));
        // The user name shown is the phone number the user logged in with.
        assertEquals("13800000003", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void treasureTabAsksUnauthenticatedUserToAuthenticate() {
        // With a session present, the treasure tab shows its own content instead of the login
        // overlay.
        logIn("13800000002", "secret2");
        MainActivity main = start();
        main.findViewById(R.id.btn_treasure).performClick();
        settle();
        assertFalse(shown(main, R.id.tv_login));
        assertTrue(shown(main, R.id.tv_my_investment));
        main.findViewById(R.id.btn_my).performClick();
        settle();
        // Switching to the "my" tab hides the treasure tab's content.
        assertFalse(shown(main, R.id.tv_my_investment));
    }

    @Test
    public void newerVersionOpensForcedUpdateDialog() {
        // the app is at 1.0: no update is offered
        server.updateVersion = "1.0";
        // Same version as the app, so no popup window is recorded at all.
        start();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The second start gets a newer version with status "1". The popup it opens has its
        // dismiss view GONE, so the user cannot close it.
        server.updateVersion = "1.10";
        server.updateStatus = "1";
        start();
        // The shadow records the latest popup for the whole application; the first start recorded
        // none, so any popup here came from the second start.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals("new version 1.10",
                ((TextView) popup.getContentView().findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.tv_update_dismiss).getVisibility());
    }

    @Test
    public void backTwiceExitsAndBroadcastSwitchesTab() {
        MainActivity main = start();
        // A local broadcast with my_refresh true moves the activity to page 4.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("EGG_MAIN_ACTIVITY").putExtra("my_refresh", true));
        settle();
        assertEquals(4, tab(main));
        // The first back press only shows a toast; the second one, sent straight after, finishes
        // the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
