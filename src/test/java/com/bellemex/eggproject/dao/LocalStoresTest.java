package com.bellemex.eggproject.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellemex.eggproject.dao.cart.CartHelper;
import com.bellemex.eggproject.dao.cart.ShoppingCart;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.bellemex.eggproject.dao.search.SearchHelper;
import com.bellemex.eggproject.dao.search.SearchHistory;
import com.bellemex.eggproject.dao.user.User;
import com.bellemex.eggproject.dao.user.UserHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data kept on the device: stored user, local cart, notifications, search history. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedUserIsFoundAgainAndGoneAfterLogout() {
        UserHelper.getInstance().openDb(context).insert("old-hash", "13800000000");
        UserHelper.getInstance().openDb(context).insert("new-hash", "13800000000");

        User user = UserHelper.getInstance().openDb(context).query();
        assertEquals("13800000000", user.getUsername());
        assertEquals("new-hash", user.getPassword());

        UserHelper.getInstance().deleteAll();
        assertNull(UserHelper.getInstance().openDb(context).query());
    }

    @Test
    public void localCartAddsTogglesAndRemovesLines() {
        CartHelper cartHelper = CartHelper.getInstance().openDb(context);
        ShoppingCart egg = cart("7", "2");
        ShoppingCart milk = cart("9", "1");
        cartHelper.insert(egg);
        cartHelper.insert(milk);

        List<ShoppingCart> lines = CartHelper.getInstance().openDb(context).query();
        assertEquals(2, lines.size());
        assertEquals("7", lines.get(0).getGoods_id());
        assertEquals("2", lines.get(0).getNum());
        assertEquals("9", lines.get(1).getGoods_id());

        cartHelper = CartHelper.getInstance().openDb(context);
        cartHelper.insert(cartHelper.query().get(0));
        lines = CartHelper.getInstance().openDb(context).query();
        assertEquals(1, lines.size());
        assertEquals("9", lines.get(0).getGoods_id());

        // Toggling the only line leaves the cart empty.
        cartHelper = CartHelper.getInstance().openDb(context);
        cartHelper.insert(cartHelper.query().get(0));
        assertTrue(CartHelper.getInstance().openDb(context).query().isEmpty());

        CartHelper.getInstance().openDb(context).insert(cart("11", "3"));
        ShoppingCart stored = CartHelper.getInstance().openDb(context).query().get(0);
        CartHelper.getInstance().openDb(context).delete(stored);
        assertTrue(CartHelper.getInstance().openDb(context).query().isEmpty());
    }

    @Test
    public void notificationsAreListedAndDeleted() {
        NotificationHelper.getInstance().openDb(context).insert(notification("1", "order 5 shipped"));
        NotificationHelper.getInstance().openDb(context).insert(notification("5", "new goods"));

        List<NotificationInfo> infos = NotificationHelper.getInstance().openDb(context).query();
        assertEquals(2, infos.size());
        assertEquals("1", infos.get(0).getType());
        assertEquals("order 5 shipped", infos.get(0).getContent());
        assertEquals("5", infos.get(1).getType());

        NotificationHelper.getInstance().openDb(context).delete(infos.get(0));
        infos = NotificationHelper.getInstance().openDb(context).query();
        assertEquals(1, infos.size());
        assertEquals("new goods", infos.get(0).getContent());
    }

    @Test
    public void searchHistoryIsListedAndDeleted() {
        SearchHelper.getInstance().openDb(context).insert("eggs");
        SearchHelper.getInstance().openDb(context).insert("milk");
        SearchHelper.getInstance().openDb(context).insert("tea");

        List<SearchHistory> histories = SearchHelper.getInstance().openDb(context).query();
        assertEquals(3, histories.size());
        assertEquals("eggs", histories.get(0).getName());
        assertEquals("tea", histories.get(2).getName());

        SearchHelper.getInstance().openDb(context).delete(histories.get(1));
        histories = SearchHelper.getInstance().openDb(context).query();
        assertEquals(2, histories.size());
        assertEquals("tea", histories.get(1).getName());

        SearchHelper.getInstance().openDb(context).deleteAll();
        assertTrue(SearchHelper.getInstance().openDb(context).query().isEmpty());
    }

    private static ShoppingCart cart(String goodsId, String num) {
        ShoppingCart cart = new ShoppingCart();
        cart.setGoods_id(goodsId);
        cart.setShop_id("1");
        cart.setNum(num);
        cart.setName("goods " + goodsId);
        cart.setSell_price("12.50");
        return cart;
    }

    private static NotificationInfo notification(String type, String content) {
        NotificationInfo info = new NotificationInfo();
        info.setType(type);
        info.setNotificationId("5");
        info.setContent(content);
        return info;
    }
}
