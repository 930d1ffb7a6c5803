/*
 * Exercises the treasure tab of MainActivity and the screens it opens: the custom-goods grids and
 * their product detail with its term buttons, the list rows that open web pages, and the
 * invitation web view whose visibility follows the server's page status. Each test builds its own
 * MainActivity, switches tabs with a click or selectTab, and follows started intents by reading
 * them from the activity's shadow. Grid and list taps go to views the adapters build with getView.
 */
package com.bellemex.eggproject.cornucopia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.cornucopia.activity.ColorWebActivity;
import com.bellemex.eggproject.activity.cornucopia.activity.CustomProductDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The treasure tab: the custom shops' goods, their detail with its terms, and the pages of its rows. */
public class TreasureTest extends ServerTestBase {

    /**
     * Builds a new MainActivity on each call, so a test can change the server between calls and
     * get a fresh load.
     */
    private MainActivity openTreasureTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_treasure).performClick();
        settle();
        return main;
    }

    /**
     * A fresh view for the position from the adapter; clicking it fires the listeners getView set,
     * with no layout pass.
     */
    private static View cell(android.widget.AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void customGoodsOpenTheirDetailWithTerms() {
        logIn("13800000001", "secret1");
        MainActivity main = openTreasureTab();
        assertFalse(((WebView) main.findViewById(R.id.wv_invitation)).getSettings().getAllowFileAccess());
        GridView baby = (GridView) main.findViewById(R.id.gv_baby);
        GridView card = (GridView) main.findViewById(R.id.gv_card);
        assertEquals(1, baby.getAdapter().getCount());
        assertEquals(1, card.getAdapter().getCount());

        cell(baby, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first baby-grid cell carries goods id 5801, which the detail's web page url repeats
        // as its proid.
        assertEquals("5801", intent.getStringExtra("goods_id"));
        CustomProductDetailActivity detail = Robolectric.buildActivity(CustomProductDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("90-day plan", ((TextView) detail.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("1000", ((TextView) detail.findViewById(R.id.tv_investment_price)).getText().toString());
        detail.findViewById(R.id.tv_investment_180).performClick();
        assertEquals("2000", ((TextView) detail.findViewById(R.id.tv_investment_price)).getText().toString());
        assertEquals("5", ((TextView) detail.findViewById(R.id.tv_investment_rate)).getText().toString());
        settle();
        detail.findViewById(R.id.tv_add).performClick();
        // After the 180-day term and one tap on tv_add, the earning reads 2000.00, the same amount
        // as the 180-day price.
        assertEquals("2000.00", ((TextView) detail.findViewById(R.id.tv_earning)).getText().toString());
        assertEquals("http://n2.shop.example/v1/ProductDetail.html?proid=5801",
                shadowOf((WebView) detail.findViewById(R.id.web_product_detail)).getLastLoadedUrl());
    }

    @Test
    public void myCentreInvestmentOpensItsColourBeanPage() {
        logIn("13800000001", "secret1");
        MainActivity main = main();
        // main() and click(main, id) come from ServerTestBase; tab 4 is the one holding
        // rl_my_investment.
        main.selectTab(4);
        settle();
        click(main, R.id.rl_my_investment);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://n2.finance.example/v1/colorbean.html?view_page=user_info", page.getStringExtra("url"));
    }

    @Test
    public void rowsOpenTheirPagesTheFirstThroughTheColourBeanUrl() {
        logIn("13800000001", "secret1");
        MainActivity main = openTreasureTab();
        ListView rows = (ListView) main.findViewById(R.id.lv_treasure);

        cell(rows, 0).performClick();
        settle();
        Intent colour = shadowOf(main).getNextStartedActivity();
        assertEquals(ColorWebActivity.class.getName(), colour.getComponent().getClassName());
        // The colour page is built so its web view's last loaded url can be read, while the second
        // row's WebActivity is checked only by its url extra.
        ColorWebActivity page = Robolectric.buildActivity(ColorWebActivity.class, colour).setup().get();
        assertEquals("http://n2.finance.example/v1/colorbean.html?view_page=huoqi_buy",
                shadowOf((WebView) page.findViewById(R.id.wv_invitation)).getLastLoadedUrl());

        cell(rows, 1).performClick();
        Intent loan = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("http://n2.finance.example/v1/Foundation2.html", loan.getStringExtra("url"));
    }

    @Test
    public void theStatusCallHidesThePage() {
        MainActivity shown = openTreasureTab();
        // With the server's default page status, the invitation page is shown and loaded.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.wv_invitation).getVisibility());
        assertEquals("http://n2.shop.example/v1/Foundation3.html",
                shadowOf((WebView) shown.findViewById(R.id.wv_invitation)).getLastLoadedUrl());

        // The first activity is left as it was, and a new one is built after the status changes to
        // "0".
        server.pageStatus = "0";
        MainActivity hidden = openTreasureTab();
        assertEquals(View.GONE, hidden.findViewById(R.id.wv_invitation).getVisibility());
    }
}
