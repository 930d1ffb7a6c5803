/*
 * Runs whole shop journeys against the test server from ServerTestBase: home categories and
 * banners, search with history, product detail and its reviews, adding to the cart logged in and
 * logged out, and settling the cart. Each step builds the screen with Robolectric from the Intent
 * the previous screen started, so extras pass along as they would on a device. settle() follows
 * every step that waits on the server or on the click debouncer. Assertions read both the screens
 * and the server user's cart map, keyed by sku id.
 */
package com.bellemex.eggproject.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.activity.energystation.activity.CommentListActivity;
import com.bellemex.eggproject.activity.energystation.activity.ConfirmOrderActivity;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchActivity;
import com.bellemex.eggproject.activity.energystation.activity.HomeSearchResultActivity;
import com.bellemex.eggproject.activity.energystation.activity.ProductDetailActivity;
import com.bellemex.eggproject.activity.energystation.activity.ShoppingCartActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.search.SearchHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopJobsTest extends ServerTestBase {

    /** Lets ButterKnife's click debouncer (shared by every screen) open again after the last click. */
    @After
    public void settleLastClick() {
        settle();
    }

    /**
     * Each call removes the Intent it returns, so two calls see two different starts; it returns
     * null when nothing has been started.
     */
    private Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void shopTabShowsCategoriesAndMoreOpensTheCategory() {
        // settle() after setup lets the home list load its categories from the server before it is
        // read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListAdapter rows = adapterOf(main, R.id.lv_home);
        assertEquals(2, rows.getCount());
        View row = rows.getView(0, null, null);
        // The first row's "more" icon opens the result screen for that category. That screen is
        // then built from the same Intent, so it receives the category extras the main screen set.
        row.findViewById(R.id.iv_more).performClick();
        Intent more = next(main);
        assertEquals(HomeSearchResultActivity.class.getName(), more.getComponent().getClassName());
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, more).setup().get();
        settle();
        assertTrue(adapterOf(result, R.id.lv_product).getCount() > 0);

        // The banner pager sits inside the home list's view tree, so findPager walks down to it.
        ViewPager banners = findPager(main.findViewById(R.id.lv_home));
        banners.getChildAt(0).performClick();
        Intent banner = next(main);
        assertEquals(ProductDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("2", banner.getStringExtra("id"));
    }

    /**
     * Depth-first search that returns the first ViewPager in child order, or null when the tree
     * has none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchKeepsHistoryAndShowsResults() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        EditText key = (EditText) search.findViewById(R.id.et_key);
        // The field is focused and registered as the current focus, as it would be after typing,
        // before the search button is clicked.
        key.requestFocus();
        shadowOf(search).setCurrentFocus(key);
        key.setText("tea");
        search.findViewById(R.id.tv_button_search).performClick();
        // The keyword is written to search history as part of the search click, before the result
        // screen is even built.
        assertEquals("tea", SearchHelper.getInstance().openDb(search).query().get(0).getName());
        Intent open = next(search);
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, open).setup().get();
        settle();
        ListAdapter goods = adapterOf(result, R.id.lv_product);
        // Only one product matches "tea"; clicking its row opens the detail for goods id "1".
        assertEquals(1, goods.getCount());
        goods.getView(0, null, null).performClick();
        Intent detail = next(result);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void productDetailShowsTheGoodsAndOpensTheReviews() {
        // Two reviews of goods "1", one at level 5 and one at level 1; review uses the text as the
        // id as well, which is why the detail below receives comment_id "bad".
        server.comments.add(review("1", 5, "fine"));
        server.comments.add(review("1", 1, "bad"));
        ProductDetailActivity detail = openDetail("1");
        assertEquals("Green tea tin", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        detail.findViewById(R.id.rl_right_more).performClick();
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next(detail)).setup().get();
        settle();
        // The "all" tab heading counts both reviews.
        assertEquals("全部 (2)", ((TextView) list.findViewById(R.id.tv_all_comment)).getText().toString());
        assertEquals(2, adapterOf(list, R.id.lv_comment).getCount());
        // The bad-review filter leaves only the level-1 review.
        list.findViewById(R.id.rl_bad_comment).performClick();
        settle();
        ListAdapter bad = adapterOf(list, R.id.lv_comment);
        assertEquals(1, bad.getCount());
        bad.getView(0, null, null).performClick();
        Intent review = next(list);
        assertEquals(EvaluationDetailActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("bad", review.getStringExtra("comment_id"));
    }

    /**
     * Builds one review in the shape the server returns, with no images, no replies and fixed user
     * fields; the text doubles as id and description.
     */
    private java.util.Map<String, Object> review(String goodsId, int level, String text) {
        java.util.Map<String, Object> c = new java.util.HashMap<>();
        c.put("id", text); c.put("goods_id", goodsId); c.put("level", level); c.put("desc", text);
        c.put("image_url", new java.util.ArrayList<String>()); c.put("addtime", "1500000000");
        c.put("username", "u"); c.put("nike_name", "u"); c.put("headimgurl", ""); c.put("sku_value", "250 g");
        c.put("replies", new java.util.ArrayList<>());
        return c;
    }

    @Test
    public void addToCartFromTheDetailSheetGrowsTheServerCart() {
        stubserver.ShopServer.User u = logIn("13800000001", "secret1");
        ProductDetailActivity detail = openDetail("1");
        // ll_add_cart opens the quantity sheet, iv_button_add raises the count once, and
        // ll_add_to_cart confirms. The sheet starts at 1, so the server cart holds 2 of sku "101",
        // and the cart badge becomes visible.
        detail.findViewById(R.id.ll_add_cart).performClick();
        detail.findViewById(R.id.iv_button_add).performClick();
        detail.findViewById(R.id.ll_add_to_cart).performClick();
        settle();
        assertEquals(Integer.valueOf(2), u.cart.get("101"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_red).getVisibility());
    }

    @Test
    public void loggedOutAddKeepsTheLineLocallyAndTheCartShowsIt() {
        // Logged out, the line is kept in the local CartHelper database, and the cart screen lists
        // it from there.
        ProductDetailActivity detail = openDetail("2");
        detail.findViewById(R.id.ll_add_cart).performClick();
        detail.findViewById(R.id.ll_add_to_cart).performClick();
        assertEquals("201", CartHelper.getInstance().openDb(detail).query().get(0).getProduct_id());
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        settle();
        assertEquals(1, adapterOf(cart, R.id.lv_shopping_cart).getCount());
        // Selecting all and settling while logged out sends the user to a login screen, matched by
        // class name.
        cart.findViewById(R.id.iv_left_selected).performClick();
        settle();
        cart.findViewById(R.id.tv_settlement_button).performClick();
        assertTrue(next(cart).getComponent().getClassName().contains("Login"));
    }

    @Test
    public void cartSettlesTheChosenLines() {
        stubserver.ShopServer.User u = logIn("13800000002", "secret2");
        // The server cart holds sku 101 once and sku 201 three times. Select-all shows their
        // summed price at once, with no server round trip.
        u.cart.put("101", 1);
        u.cart.put("201", 3);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        settle();
        assertEquals(2, adapterOf(cart, R.id.lv_shopping_cart).getCount());
        cart.findViewById(R.id.iv_left_selected).performClick();
        assertEquals("¥50.50", ((TextView) cart.findViewById(R.id.tv_price)).getText().toString());
        // This settle lets the debouncer open again after the select-all click, so the settlement
        // click is not swallowed.
        settle();
        cart.findViewById(R.id.tv_settlement_button).performClick();
        Intent confirm = next(cart);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen receives the chosen sku ids joined by commas, in the order the cart
        // lists them.
        assertEquals("101,201", confirm.getStringExtra("skuId"));
    }

    @Test
    public void searchWithNoResultsSaysSo() {
        // With catId "-1" and a keyword that matches nothing, the result screen shows its no-goods
        // toast instead of rows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeSearchResultActivity.class)
                .putExtra("catId", "-1").putExtra("keyword", "nothing like it").putExtra("shop_id", "1");
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, open).setup().get();
        settle();
        assertEquals("没有该商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartFromTheResultsSheetGrowsTheServerCart() {
        stubserver.ShopServer.User u = logIn("13800000003", "secret3");
        // Opens the "Snacks" category directly; the first row's send button opens the cart sheet
        // cv_cart inside the result screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeSearchResultActivity.class)
                .putExtra("catId", "2").putExtra("shop_id", "1").putExtra("tag", "Snacks");
        HomeSearchResultActivity result = Robolectric.buildActivity(HomeSearchResultActivity.class, open).setup().get();
        settle();
        View row = adapterOf(result, R.id.lv_product).getView(0, null, null);
        row.findViewById(R.id.rl_send_button).performClick();
        View sheet = result.findViewById(R.id.cv_cart);
        sheet.findViewById(R.id.iv_button_add).performClick();
        sheet.findViewById(R.id.ll_add_to_cart).performClick();
        settle();
        // The sheet starts at 1 and one add makes 2, so the server holds 2 of sku "201" and the
        // badge shows "2".
        assertEquals(Integer.valueOf(2), u.cart.get("201"));
        assertEquals("2", ((TextView) result.findViewById(R.id.tv_red)).getText().toString());
    }
}
