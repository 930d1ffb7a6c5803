package com.bellemex.eggproject.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.payment.MemberPresenter;
import com.bellemex.eggproject.activity.energystation.activity.ConfirmOrderActivity;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchActivity;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchResultActivity;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.energystation.activity.ShoppingCartActivity;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.search.SearchHelper;
import com.bellemex.eggproject.entity.IndexCustomRep;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

public class ShopRulesTest extends ServerTestBase {

    /** Lets ButterKnife's click debouncer (shared by every screen) open again after the last click. */
    @After
    public void settleLastClick() {
        settle();
    }

    @Test
    public void historyEntriesAreDeletedOneOrAll() {
        SearchHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).insert("tea");
        SearchHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).insert("rice");
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        ListAdapter history = adapterOf(search, R.id.lv_history);
        assertEquals(2, history.getCount());
        history.getView(0, null, null).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, history.getCount());
        assertEquals(1, SearchHelper.getInstance().openDb(search).query().size());
        search.findViewById(R.id.tv_delete_all).performClick();
        assertEquals(0, adapterOf(search, R.id.lv_history).getCount());
        assertEquals(0, SearchHelper.getInstance().openDb(search).query().size());
    }

    @Test
    public void cartQuantitiesKeepTheMinimumAndEditModeDeletes() {
        ShopServer.User u = logIn("13800000011", "secret1");
        u.cart.put("201", 2);
        u.cart.put("101", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        settle();
        ListAdapter lines = adapterOf(cart, R.id.lv_shopping_cart);
        lines.getView(0, null, null).findViewById(R.id.iv_button_reduce).performClick();
        assertEquals("最小起订量2", ShadowToast.getTextOfLatestToast());
        lines.getView(0, null, null).findViewById(R.id.iv_button_add).performClick();
        settle();
        assertEquals(Integer.valueOf(3), u.cart.get("201"));

        cart.findViewById(R.id.iv_right_icon_first).performClick();
        lines.getView(1, null, null).findViewById(R.id.iv_selected).performClick();
        cart.findViewById(R.id.tv_settlement_button).performClick();
        settle();
        assertFalse(u.cart.containsKey("101"));
        assertEquals(1, adapterOf(cart, R.id.lv_shopping_cart).getCount());
    }

    private static final MemberPresenter.MemberPresenterCallback LOGGED_IN = new MemberPresenter.MemberPresenterCallback() {
        @Override
        public void onCartEmpty() {
        }

        @Override
        public void onCartUploaded() {
        }
    };

    @Test
    public void localCartIsUploadedAtLogin() {
        ProductDetailActivity detail = openDetail("2");
        detail.findViewById(R.id.ll_add_cart).performClick();
        settle();
        detail.findViewById(R.id.iv_button_add).performClick();
        detail.findViewById(R.id.ll_add_to_cart).performClick();
        ShopServer.User u = logIn("13800000012", "secret2");
        u.cart.put("201", server.stock("201")); // no stock left to add: the upload is refused and the local cart stays
        new MemberPresenter(LOGGED_IN).checkoutLocalCart(RuntimeEnvironment.getApplication());
        settle();
        assertFalse(CartHelper.getInstance().openDb(detail).query().isEmpty());
        u.cart.clear();
        new MemberPresenter(LOGGED_IN).checkoutLocalCart(RuntimeEnvironment.getApplication());
        settle();
        assertEquals(Integer.valueOf(2), u.cart.get("201"));
        assertTrue(CartHelper.getInstance().openDb(detail).query().isEmpty());
    }

    @Test
    public void localCartEmptiedByTheGuestUploadsNothingAtLogin() {
        ProductDetailActivity detail = openDetail("2");
        detail.findViewById(R.id.ll_add_cart).performClick();
        settle();
        detail.findViewById(R.id.ll_add_to_cart).performClick();
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        cart.findViewById(R.id.iv_right_icon_first).performClick();
        adapterOf(cart, R.id.lv_shopping_cart).getView(0, null, null).findViewById(R.id.iv_selected).performClick();
        cart.findViewById(R.id.tv_settlement_button).performClick();
        assertEquals(0, adapterOf(cart, R.id.lv_shopping_cart).getCount());
        ShopServer.User u = logIn("13800000013", "secret3");
        new MemberPresenter(LOGGED_IN).checkoutLocalCart(RuntimeEnvironment.getApplication());
        settle();
        assertFalse(u.cart.containsKey("201"));
    }

    @Test
    public void buyNowChecksTheMinimumAndSendsCountAndSku() {
        ProductDetailActivity detail = openDetail("2");
        detail.findViewById(R.id.ll_add_cart).performClick();
        settle();
        detail.findViewById(R.id.tv_direct_purchase).performClick();
        assertEquals("最小起订量为2", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.iv_button_add).performClick();
        detail.findViewById(R.id.tv_direct_purchase).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(2, confirm.getIntExtra("buyNum", 0));
        assertEquals("201", confirm.getStringExtra("skuId"));
    }

    @Test
    public void limitedGoodsAreBoughtOneAtATime() {
        ProductDetailActivity detail = openDetail("3");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_one_buy).getVisibility());
        detail.findViewById(R.id.tv_one_buy).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(1, confirm.getIntExtra("buyNum", 0));
        assertEquals("301", confirm.getStringExtra("skuId"));
    }

    @Test
    public void theCategoryMenuNarrowsTheResults() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeSearchResultActivity.class)
                .putExtra("catId", "-1").putExtra("keyword", "").putExtra("shop_id", "1");
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, open).setup().get();
        settle();
        assertEquals(3, adapterOf(result, R.id.lv_product).getCount());
        result.findViewById(R.id.ll_right).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_top_menu).getVisibility());
        GridView menu = (GridView) result.findViewById(R.id.gv_menu);
        assertEquals("Snacks", ((IndexCustomRep) menu.getAdapter().getItem(1)).name);
        menu.performItemClick(null, 1, 1);
        settle();
        assertEquals(View.GONE, result.findViewById(R.id.rl_top_menu).getVisibility());
        assertEquals(1, adapterOf(result, R.id.lv_product).getCount());
    }
}
