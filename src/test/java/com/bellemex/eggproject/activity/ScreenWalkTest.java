/*
 * Walks from first start through the tabs, search, a product, login, orders, account and address
 * deletion using only synthetic touches, with native graphics on a 360 x 740 dp screen. touch()
 * scrolls each view into sight and asserts it is shown, has a size and lies wholly inside the
 * window. It then sends a down and up pair at the view's centre and runs a second of frames.
 * follow() moves on to the activity a touch started. The test ends by checking state kept on the
 * stub server and in EggApplication: the seeded address is deleted and the user logged out.
 */
package com.bellemex.eggproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.AddressManagementActivity;
import com.bellemex.eggproject.activity.account.activity.GoodsOrderActivity;
import com.bellemex.eggproject.activity.account.activity.LoginActivity;
import com.bellemex.eggproject.activity.account.activity.UserInfoActivity;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchActivity;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.widget.NoScrollViewPager;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

import java.time.Duration;

/**
 * The way in from the start, by touch, on a phone of 360 x 740 dp: every control on the way must have a size,
 * lie on the screen and take the touch at its centre (a touch that another view takes changes nothing).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends ServerTestBase {

    @Test
    public void everyControlOnTheWayInTakesATouch() {
        // The user is stored with a hashed password, while login below types the plain one; one
        // address is seeded for the delete step.
        ShopServer.User user = server.seedUser("13800000001", hash("secret1"), null, 0);
        server.seedAddress(user, "Li Lei", "13800000001", "1 Tea Road");
        MainActivity main = start();
        View experience = main.findViewById(R.id.tv_experience);
        // The experience control is touched only when it exists and is shown.
        if (experience != null && experience.isShown()) {
            touch(experience);
        }
        int[] tabs = {R.id.btn_home, R.id.btn_all_back, R.id.btn_bonus, R.id.btn_treasure, R.id.btn_my};
        // Going from last tab to first means each touch moves to a different page than the one
        // before; the button at index i must bring pager position i, e.g. btn_my gives 4.
        for (int i = tabs.length - 1; i >= 0; i--) {
            touch(main.findViewById(tabs[i]));
            assertEquals(i, ((NoScrollViewPager) main.findViewById(R.id.viewpager_container)).getCurrentItem());
        }
        // the coins tab has its own iv_home_search: the shop tab's is beside its list
        View shop = (View) main.findViewById(R.id.lv_home).getParent();
        touch(shop.findViewById(R.id.iv_home_search));
        follow(main, HomeSearchActivity.class);
        ListView home = (ListView) ((PullToRefreshListView) main.findViewById(R.id.lv_home)).getRefreshView();
        // The first row after the headers holds the goods grid; child 0 of its first child is the
        // first goods, which has no id, so touch() labels it by a fixed name.
        ViewGroup goods = (ViewGroup) home.getChildAt(home.getHeaderViewsCount()).findViewById(R.id.lv_list);
        touch(((ViewGroup) goods.getChildAt(0)).getChildAt(0));
        follow(main, ProductDetailActivity.class);

        touch(main.findViewById(R.id.btn_my));
        touch(main.findViewById(R.id.tv_login));
        LoginActivity login = follow(main, LoginActivity.class);
        touch(login.findViewById(R.id.et_mobile));
        type(login, R.id.et_mobile, "13800000001");
        touch(login.findViewById(R.id.et_password));
        type(login, R.id.et_password, "secret1");
        touch(login.findViewById(R.id.tv_button_login));
        assertNotNull(EggApplication.currentUser);

        touch(main.findViewById(R.id.btn_my));
        touch(main.findViewById(R.id.ll_my_order));
        follow(main, GoodsOrderActivity.class);
        touch(main.findViewById(R.id.ll_system_setting));
        UserInfoActivity account = follow(main, UserInfoActivity.class);
        touch(account.findViewById(R.id.rl_management));
        AddressManagementActivity addresses = follow(account, AddressManagementActivity.class);
        touch(addresses.findViewById(R.id.ll_delete));
        // Confirming the dialog must delete the seeded address on the server.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertTrue(user.addresses.isEmpty());
        touch(account.findViewById(R.id.rl_exit));
        assertNull(EggApplication.currentUser);
    }

    /** A finger's touch at the centre of the view, after scrolling it into sight. */
    private static void touch(View view) {
        // The name is used only in failure messages; views without an id get a fixed label.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "the first goods";
        assertTrue(name + " is not shown", view.isShown());
        // immediate true makes the scroll jump, and settle lets the layout catch up before the
        // position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // Bounds are in window pixels: a view whose right or bottom edge passes the window's width
        // or height fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share a down time, and the up comes 50 ms after it, so the pair reads as a
        // short tap.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a second of frames, as the screen draws them, for what moves after a touch (a page turning) to come to rest
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each come to 960 ms, each frame drawn into an offscreen bitmap as the
        // screen would draw it.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }
}
