/*
 * Covers account screens that work from local storage or from a third-party SDK instead of one
 * server flow: stored alerts, the notification switch, system settings, the help-desk chat, and
 * screens opened only by an intent. Alerts are written straight into the notification database by
 * store(). They are then read back through AlertsActivity's adapter, with header and footer views
 * subtracted from every count. Each test builds its screens with Robolectric. It checks started
 * intents, dialogs, the shown text and database state, calling settle between steps that wait on
 * loads.
 */
package com.bellemex.eggproject.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.BankListActivity;
import com.bellemex.eggproject.activity.DetailActivity;
import com.bellemex.eggproject.activity.GiftBagChooseActivity;
import com.bellemex.eggproject.activity.GiftBagDetailActivity;
import com.bellemex.eggproject.activity.GiftBagGivingActivity;
import com.bellemex.eggproject.activity.GiftBagPayActivity;
import com.bellemex.eggproject.activity.GiftShopActivity;
import com.bellemex.eggproject.activity.HomeListActivity;
import com.bellemex.eggproject.activity.SystemSettingsActivity;
import com.bellemex.eggproject.activity.account.activity.AboutActivity;
import com.bellemex.eggproject.activity.account.activity.AlertsActivity;
import com.bellemex.eggproject.activity.account.activity.LogisticsInformationActivity;
import com.bellemex.eggproject.activity.account.activity.NotificationSettingActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.dao.notification.NotificationHelper;
import com.bellemex.eggproject.dao.notification.NotificationInfo;
import com.bellemex.eggproject.dao.user.UserHelper;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.HelpDeskCallback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import stubserver.ShopServer;

public class SettingsAndServiceTest extends ServerTestBase {

    /**
     * Every screen checked by title uses the shared tv_model1_title view.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_model1_title)).getText().toString();
    }

    /**
     * The type name is "T" plus the type, so type "1" shows "T1". Each call inserts one row into
     * the notification database of the test application.
     */
    private static void store(String type, String id, String content) {
        NotificationInfo info = new NotificationInfo();
        info.setType(type);
        info.setNotificationId(id);
        info.setTypeName("T" + type);
        info.setContent(content);
        NotificationHelper.getInstance().openDb(RuntimeEnvironment.getApplication()).insert(info);
    }

    @Test
    public void alertsFromMyCentreListOpenAndDeleteStoredMessages() {
        logIn("13800000002", "secret2");
        // A type "1" row opens the logistics screen with the stored id as its "id" extra, as
        // checked below.
        store("1", "L1", "first");
        store("4", "http://web.app.example/a", "second");
        MainActivity main = main();
        main.findViewById(R.id.btn_my).performClick();
        settle();
        main.findViewById(R.id.ll_notification).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), next.getComponent().getClassName());

        AlertsActivity alerts = Robolectric.buildActivity(AlertsActivity.class, next).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) alerts.findViewById(R.id.lv_alert);
        ListView lv = list.getRefreshView();
        ListAdapter adapter = lv.getAdapter();
        // The pull-to-refresh list adds header and footer views to the adapter, so items are
        // counted without them, and the first item sits at index getHeaderViewsCount().
        assertEquals(2, adapter.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        int first = lv.getHeaderViewsCount();
        assertEquals("first", ((NotificationInfo) adapter.getItem(first)).getContent());
        View row = adapter.getView(first, null, lv);
        // Measuring with no limits proves the row inflates with real height; a zero height would
        // hide it on screen.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(row.getMeasuredHeight() > 0);
        assertEquals("T1", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // A fresh row is built for each action, so the click and the delete below act on newly
        // bound views.
        adapter.getView(first, null, lv).performClick();
        Intent opened = shadowOf(alerts).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("L1", opened.getStringExtra("id"));

        // Deleting removes the row from both the adapter and the database: "second" moves up to
        // the first item, and one stored row remains.
        adapter.getView(first, null, lv).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, adapter.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        assertEquals("second", ((NotificationInfo) adapter.getItem(first)).getContent());
        assertEquals(1, NotificationHelper.getInstance().openDb(alerts).query().size());
    }

    @Test
    public void notificationSwitchIsKeptAcrossStarts() {
        // The switch starts on; one click turns it off, and a new instance of the screen reads it
        // as off, so the value is kept outside the activity.
        NotificationSettingActivity setting = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        com.bellemex.eggproject.widget.SwitchView sw =
                (com.bellemex.eggproject.widget.SwitchView) setting.findViewById(R.id.sw_message_notice);
        assertTrue(sw.getSwitchStatus());
        sw.performClick();
        setting = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        sw = (com.bellemex.eggproject.widget.SwitchView) setting.findViewById(R.id.sw_message_notice);
        assertFalse(sw.getSwitchStatus());
    }

    @Test
    public void systemSettingsClearsImageCacheOpensScreensAndLogsOut() throws Exception {
        logIn("13800000003", "secret3");
        SystemSettingsActivity settings = Robolectric.buildActivity(SystemSettingsActivity.class).setup().get();
        // Plants a file in the image_cache folder under the external cache dir, which the clear
        // step must delete.
        File cached = new File(EggApplication.getAppContext().getExternalCacheDir() + "/image_cache/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing happens only after the confirm button in the latest dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertFalse(cached.exists());
        settle();

        settings.findViewById(R.id.rl_notification).performClick();
        assertEquals(NotificationSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settle();
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settle();
        // Logging out clears currentUser and the stored user row, then starts MainActivity.
        settings.findViewById(R.id.tv_exit).performClick();
        assertNull(EggApplication.currentUser);
        assertNull(UserHelper.getInstance().openDb(settings).query());
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainCreatesChatAccountAndServiceIconOpensChat() {
        MainActivity main = main();
        // The device's ANDROID_ID is used as the chat account name, the same one MainActivity's
        // start is expected to have registered.
        String id = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A one-element array lets the anonymous callback write a value the test can read; the
        // assertion just after the call needs the callback to have run before createAccount
        // returns.
        final int[] error = {0};
        ChatClient.getInstance().createAccount(id, "other", new HelpDeskCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = code;
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        assertEquals(203, error[0]);

        main.findViewById(R.id.iv_service).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        assertFalse(chat.isFinishing());
    }

    @Test
    public void screensOpenedOnlyByIntentShowWhatTheyLoad() {
        // screens and titles are parallel arrays, with titles[i] expected on screens[i], so they
        // must stay the same length and order.
        Class<?>[] screens = {DetailActivity.class, GiftBagChooseActivity.class, GiftBagDetailActivity.class,
                GiftBagGivingActivity.class, GiftBagPayActivity.class, GiftShopActivity.class, BankListActivity.class};
        String[] titles = {"明细", "礼包选购", "礼包详情", "礼包赠送", "礼包付款", "礼品商城", "支持银行列表"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(titles[i], title(a));
        }
        HomeListActivity home = Robolectric.buildActivity(HomeListActivity.class).setup().get();
        home.findViewById(R.id.rl_top_menu3).performClick();
        // Tapping the third top menu must show its icon.
        assertTrue(home.findViewById(R.id.iv_top_icon3).getVisibility() == android.view.View.VISIBLE);

        ShopServer.User user = logIn("13800000004", "secret4");
        Map<String, Object> r = new HashMap<>();
        r.put("id", "R9");
        r.put("payment_no", "PAY9");
        // The amount is held as 1999, and the screen must show "19.99", so two decimal places are
        // expected.
        r.put("amount", 1999L);
        r.put("addtime", 1600000000L);
        user.recharges.add(r);
        user.balance = 5000;
        TopUpDetailActivity detail = Robolectric.buildActivity(TopUpDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopUpDetailActivity.class).putExtra("r_id", "R9"))
                .setup().get();
        settle();
        assertEquals("PAY9", ((TextView) detail.findViewById(R.id.tv_payment_no)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_amount)).getText().toString().contains("19.99"));
    }
}
