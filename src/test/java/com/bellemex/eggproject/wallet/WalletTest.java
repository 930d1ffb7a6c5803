/*
 * Robolectric tests of the wallet screens against the shop server held in server. Each test seeds
 * the logged-in account on the server (balance and bonus in fen, coins, card and real-name
 * fields), drives the screens by typing, clicking and confirming dialogs, then checks both the
 * text shown and the server's account. Robolectric only records the intents an activity starts and
 * launches nothing, so screens are chained by taking the started intent (next) and building the
 * target activity from it (open). Results between screens are handed over with receiveResult.
 * settle() follows every start and click before anything is read.
 */
package com.bellemex.eggproject.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.MyAssetsActivity;
import com.bellemex.eggproject.activity.WithdrawalActivity;
import com.bellemex.eggproject.activity.account.activity.AuthenticationActivity;
import com.bellemex.eggproject.activity.account.activity.BankListActivity;
import com.bellemex.eggproject.activity.account.activity.BankPaymentActivity;
import com.bellemex.eggproject.activity.account.activity.BindBankCardActivity;
import com.bellemex.eggproject.activity.account.activity.BindBankCardSuccessActivity;
import com.bellemex.eggproject.activity.account.activity.CashHistoryActivity;
import com.bellemex.eggproject.activity.account.activity.CashRecordActivity;
import com.bellemex.eggproject.activity.account.activity.CashWithdrawalActivity;
import com.bellemex.eggproject.activity.account.activity.MyCashActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpDetailActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpHistoryActivity;
import com.bellemex.eggproject.activity.account.activity.TopUpOrderPaymentActivity;
import com.bellemex.eggproject.activity.account.activity.UserInfoActivity;
import com.bellemex.eggproject.activity.account.activity.WithdrawDetailActivity;
import com.bellemex.eggproject.activity.main.activity.MainActivity;
import com.bellemex.eggproject.base.app.EggApplication;
import com.bellemex.eggproject.widget.pullToRefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.ShopServer;

public class WalletTest extends ServerTestBase {
    /**
     * The login every test uses: user() logs it in, and server.user(PHONE) reads the same account
     * back from the server's user list to check balances after a screen has acted.
     */
    private static final String PHONE = "13800000001";

    /**
     * Logs PHONE in and overwrites the server-side account: balance is in fen, so 12345 shows as
     * 123.45. With card false, the name, ID and card fields are left as logIn gave them. With card
     * true they are filled, so screens that need a bound card accept the account. Tests keep the
     * returned object and change bonus, coins or balance on it later.
     */
    private ShopServer.User user(long balanceFen, boolean card) {
        ShopServer.User u = logIn(PHONE, "secret1");
        u.balance = balanceFen;
        if (card) {
            u.name = "Li Lei";
            u.id_no = "11010519491231002X";
            u.card_number = "6222020200112233";
            u.card_phone = "13900000009";
            u.bank_name = "Bank";
        }
        return u;
    }

    /** Opens My centre in the main screen, clicks one of its rows and returns the screen it starts. */
    private Intent fromMyCentre(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A settle() follows the start and each click, so whatever the tab or row triggered has
        // run before the next view is looked up or the started intent is read.
        settle();
        main.findViewById(R.id.btn_my).performClick();
        settle();
        main.findViewById(rowId).performClick();
        settle();
        return next(main);
    }

    /**
     * Takes the next pending started intent off the activity's shadow, so two calls return two
     * different starts. A null means nothing was started, which fails the test here.
     */
    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /**
     * Runs the activity through Robolectric's setup() lifecycle (create, start, resume, visible)
     * with the given intent, then settles before handing it back.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Compares only the target class name of an explicit intent. An intent without a component
     * fails here with a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * The record and history screens all keep their rows in a PullToRefreshListView with id
     * lv_cash_record. Once a ListView has header or footer views, its adapter is a
     * HeaderViewListAdapter whose count includes them, so the wrapped adapter is returned to count
     * data rows only.
     */
    private static ListAdapter rows(Activity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_cash_record)).getRefreshView();
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Builds the row view straight from the adapter, with a throwaway ListView as parent, and
     * clicks that view. This reaches only a listener the adapter sets on the row itself; a
     * ListView item-click listener is never called this way.
     */
    private static void clickRow(Activity activity, ListAdapter adapter, int position) {
        adapter.getView(position, null, new ListView(activity)).performClick();
        settle();
    }

    /**
     * One balance-log entry with the keys the server's credit and debit write (amount, goods,
     * ctime), used to seed a long flow without going through payments.
     */
    private static HashMap<String, Object> log(String amount, String what) {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("amount", amount);
        entry.put("goods", what);
        entry.put("ctime", "2026-12-01");
        return entry;
    }

    /**
     * My centre's cash row opens the balance screen. Twelve seeded log entries make the record
     * list show one full page of ten, then the remaining two.
     */
    @Test
    public void myCashShowsBalanceAndItsFlow() {
        ShopServer.User u = user(12345, false);
        for (int i = 0; i < 12; i++) {
            u.balanceLog.add(log("+1.00", "top-up " + i));
        }
        Intent intent = fromMyCentre(R.id.ll_my_cash);
        assertOpens(MyCashActivity.class, intent);
        MyCashActivity cash = open(MyCashActivity.class, intent);
        // The 12345 fen from user() is shown as 123.45 yuan.
        assertEquals("123.45", text(cash, R.id.tv_cash));

        click(cash, R.id.tv_right_title);
        CashRecordActivity record = open(CashRecordActivity.class, next(cash));
        assertEquals(10, rows(record).getCount());
        // pages of ten: the next page adds the rest, a page past the end adds nothing, a refresh starts over
        record.onLoadMore();
        settle();
        assertEquals(12, rows(record).getCount());
        record.onLoadMore();
        settle();
        assertEquals(12, rows(record).getCount());
        record.onRefresh();
        settle();
        assertEquals(10, rows(record).getCount());
    }

    /**
     * End-to-end top-up by card: 1000 fen plus a 50 yuan top-up must leave 6000 fen, a recharge
     * record in state 1, and a history row and detail that show it.
     */
    @Test
    public void topUpByCardCreditsTheBalanceAndShowsInHistory() {
        ShopServer.User u = user(1000, true);
        // Without this the server declines every card confirmation; the next test relies on that.
        server.cardPayOk = true;
        Intent intent = fromMyCentre(R.id.ll_top_up);
        TopUpActivity topUp = open(TopUpActivity.class, intent);
        type(topUp, R.id.et_top_up, "50");
        click(topUp, R.id.tv_commit);

        TopUpOrderPaymentActivity order = open(TopUpOrderPaymentActivity.class, next(topUp));
        ListView ways = (ListView) order.findViewById(R.id.lv_order);
        // Row 0 of the payment ways is the one whose click starts BankPaymentActivity.
        ways.getAdapter().getView(0, null, ways).performClick();
        settle();
        BankPaymentActivity bank = open(BankPaymentActivity.class, next(order));
        assertEquals(u.card_number, text(bank, R.id.tv_bank_number));
        click(bank, R.id.ll_selected);
        // The code is read only after ll_selected was clicked. The server records a fresh
        // six-digit code (100000 to 999999) for the card phone when a card payment is applied for,
        // and it confirms only when the typed code matches.
        type(bank, R.id.et_code, server.smsCode(u.card_phone));
        click(bank, R.id.tv_commit);
        // 1000 fen plus 50.00 yuan (5000 fen) gives 6000 fen.
        assertEquals(6000, server.user(PHONE).balance);
        assertEquals("1", u.recharges.get(0).get("state"));

        TopUpHistoryActivity history = open(TopUpHistoryActivity.class, new Intent());
        assertEquals(1, rows(history).getCount());
        View row = rows(history).getView(0, null, new ListView(history));
        assertEquals("现金充值(成功)", text(row, R.id.tv_title));
        assertEquals("+50.00", text(row, R.id.tv_integral));
        // Changed after the top-up. The detail must still read 60.00, the balance the server
        // stored on the recharge record when it was confirmed, and not the current 1.00.
        u.balance = 100;
        clickRow(history, rows(history), 0);
        TopUpDetailActivity detail = open(TopUpDetailActivity.class, next(history));
        assertEquals("50.00", text(detail, R.id.tv_amount));
        assertEquals("60.00", text(detail, R.id.tv_balance));
    }

    /**
     * Bad amounts are refused on the top-up screen with a toast before any recharge is created,
     * and a card confirmation without cardPayOk is declined.
     */
    @Test
    public void topUpRefusesBadAmountsAndDeclinedCards() {
        ShopServer.User u = user(1000, true);
        TopUpActivity topUp = open(TopUpActivity.class, new Intent());
        // The cases are not a number, below the 0.01 minimum, and 0.5 above the 100000 maximum.
        // Each toast is read right after its own commit, so the order of the cases does not
        // matter.
        String[][] cases = {{"abc", "金额错误"}, {"0.001", "充值金额不能小于0.01元"}, {"100000.5", "充值金额不能大于100000元"}};
        for (String[] each : cases) {
            type(topUp, R.id.et_top_up, each[0]);
            click(topUp, R.id.tv_commit);
            assertEquals(each[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(u.recharges.isEmpty());

        // the card stand-in declines unless a test lets it pay: the screen closes, nothing is credited
        Intent intent = new Intent().putExtra("price", "50").putExtra("to_up", true);
        // Opened straight with the price and to_up extras, skipping TopUpActivity.
        BankPaymentActivity bank = open(BankPaymentActivity.class, intent);
        click(bank, R.id.ll_selected);
        type(bank, R.id.et_code, server.smsCode(u.card_phone));
        click(bank, R.id.tv_commit);
        // With cardPayOk false the server answers status n; the screen then finishes, and the
        // balance stays at 1000 fen.
        assertTrue(bank.isFinishing());
        assertEquals(1000, server.user(PHONE).balance);
    }

    /**
     * Withdrawing 30 of 100 yuan needs the confirm dialog, takes 3000 fen off the server balance,
     * and adds one withdrawal that the history lists.
     */
    @Test
    public void withdrawDebitsTheBalanceAndShowsInHistory() {
        user(10000, true);
        CashWithdrawalActivity withdraw = open(CashWithdrawalActivity.class, fromMyCentre(R.id.ll_withdrawal));
        // Only the last four digits of 6222020200112233 are shown.
        assertEquals("银行卡号： (****2233)", text(withdraw, R.id.tv_bank_card));
        type(withdraw, R.id.et_withdrawal, "30");
        click(withdraw, R.id.tv_commit);
        // The withdrawal is sent only from the dialog's confirm button; the latest dialog is the
        // one the commit opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        // 10000 minus 3000 gives 7000 fen.
        assertEquals(7000, server.user(PHONE).balance);
        assertEquals("提取成功", ShadowToast.getTextOfLatestToast());

        click(withdraw, R.id.tv_right_title);
        CashHistoryActivity history = open(CashHistoryActivity.class, next(withdraw));
        assertEquals(1, rows(history).getCount());
        clickRow(history, rows(history), 0);
        WithdrawDetailActivity detail = open(WithdrawDetailActivity.class, next(history));
        assertEquals("30.00", text(detail, R.id.tv_amount));
    }

    /**
     * Without a bound card, the My centre withdrawal row warns and opens real-name authentication
     * instead of the withdrawal screen.
     */
    @Test
    public void withdrawChecksCardAndAmount() {
        user(10000, false);
        Intent intent = fromMyCentre(R.id.ll_withdrawal);
        assertEquals("请绑定银行卡", ShadowToast.getTextOfLatestToast());
        assertOpens(AuthenticationActivity.class, intent);

        // Setting a card number directly on the server, skipping the binding screens, is enough
        // for the withdrawal screen to take amounts.
        server.user(PHONE).card_number = "6222020200112233";
        CashWithdrawalActivity withdraw = open(CashWithdrawalActivity.class, new Intent());
        // A lone dot does not parse as an amount.
        type(withdraw, R.id.et_withdrawal, ".");
        click(withdraw, R.id.tv_commit);
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        // One fen over the 100.00 yuan balance.
        type(withdraw, R.id.et_withdrawal, "100.01");
        click(withdraw, R.id.tv_commit);
        assertEquals("超出可用提现金额范围", ShadowToast.getTextOfLatestToast());
        // Withdraw-all takes the whole balance once confirmed, so 10000 fen falls to 0.
        click(withdraw, R.id.tv_all_withdrawal);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        assertEquals(0, server.user(PHONE).balance);
    }

    /**
     * A real-name check followed by card binding. The name and ID typed here must reach the server
     * together with the card.
     */
    @Test
    public void realNameAndCardBinding() {
        ShopServer.User u = user(0, false);
        AuthenticationActivity auth = open(AuthenticationActivity.class, new Intent());
        type(auth, R.id.et_name, "Li Lei");
        // Differs from the accepted ID below only in its last character.
        type(auth, R.id.et_id, "110105194912310021");
        click(auth, R.id.tv_commit);
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_id, "11010519491231002X");
        click(auth, R.id.tv_commit);
        BindBankCardActivity bind = open(BindBankCardActivity.class, next(auth));

        click(bind, R.id.tv_bank_name);
        Intent toBanks = next(bind);
        BankListActivity banks = open(BankListActivity.class, toBanks);
        ListView list = (ListView) banks.findViewById(R.id.lv_bank);
        String bankName = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_bank_name)).getText().toString();
        // BankListActivity sets result code 19 on an item click. Robolectric does not carry
        // results between separately built activities, so the test hands the result back to bind
        // itself.
        list.performItemClick(null, 0, 0);
        assertEquals(19, shadowOf(banks).getResultCode());
        shadowOf(bind).receiveResult(toBanks, 19, shadowOf(banks).getResultIntent());
        assertEquals(bankName, text(bind, R.id.tv_bank_name));

        type(bind, R.id.et_card_number, "6217000010002233");
        type(bind, R.id.et_phone, "13900000009");
        click(bind, R.id.tv_commit);
        // The server takes the bank name from the catalogue bank whose bin starts the card number,
        // not from the list pick, so the stored name follows 6217000010002233 rather than
        // bankName.
        assertEquals("6217000010002233", u.card_number);
        assertEquals("Test Savings Bank", u.bank_name);
        assertEquals("Li Lei", u.name);
        assertEquals("11010519491231002X", u.id_no);
        Intent toSuccess = next(bind);
        BindBankCardSuccessActivity success = open(BindBankCardSuccessActivity.class, toSuccess);
        click(success, R.id.tv_commit);
        // The success screen's result is forwarded the same way, and bind then finishes with code
        // 22.
        shadowOf(bind).receiveResult(toSuccess, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertEquals(22, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
    }

    /**
     * Unbinding from the profile clears card_number, the card phone and the bank name on the
     * server, and the row label returns to the bind prompt.
     */
    @Test
    public void profileShowsTheCardAndUnbindsIt() {
        ShopServer.User u = user(0, true);
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        assertEquals(u.card_number, text(info, R.id.tv_pay_number));
        click(info, R.id.rl_bankcard);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        settle();
        assertEquals("", u.card_number);
        assertEquals("绑定银行卡", text(info, R.id.tv_bank));
    }

    /**
     * The values come from the server's userassets reply: 12345 fen of balance, 500 fen of bonus
     * shown as 5.00, and 80 coins, which the server sends as 80 and the screen shows with two
     * decimals.
     */
    @Test
    public void myAssetsShowsBalanceBonusAndCoins() {
        ShopServer.User u = user(12345, false);
        u.bonus = 500;
        u.coins = 80;
        MyAssetsActivity assets = open(MyAssetsActivity.class, new Intent());
        assertEquals("123.45", text(assets, R.id.tv_cash));
        assertEquals("5.00", text(assets, R.id.tv_bonus));
        assertEquals("80.00", text(assets, R.id.tv_integral));
        click(assets, R.id.ll_top_up);
        assertOpens(TopUpActivity.class, next(assets));
    }

    @Test
    public void withdrawalFromMyAssetsWithoutCardOffersNoCommit() {
        user(10000, false);
        MyAssetsActivity assets = open(MyAssetsActivity.class, new Intent());
        click(assets, R.id.ll_withdrawal);
        CashWithdrawalActivity withdraw = open(CashWithdrawalActivity.class, next(assets));
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_commit).getVisibility());
    }

    /**
     * Bonus withdrawal needs the assets reply first. After a refused request nothing starts; after
     * a valid one, the bonus is handed to WithdrawalActivity, and 2.00 moves from bonus to
     * balance.
     */
    @Test
    public void bonusWithdrawalFromMyAssetsMovesTheBonus() {
        ShopServer.User u = user(1000, false);
        u.bonus = 500;
        // Kept so the session can be restored after the refused request.
        String token = EggApplication.currentUser.token;
        EggApplication.currentUser.token = "stale"; // the assets request is refused: no bonus to hand on
        MyAssetsActivity refused = open(MyAssetsActivity.class, new Intent());
        click(refused, R.id.ll_share_withdrawal);
        assertNull(shadowOf(refused).getNextStartedActivity());
        EggApplication.currentUser.token = token;
        MyAssetsActivity assets = open(MyAssetsActivity.class, new Intent());
        click(assets, R.id.ll_share_withdrawal);
        WithdrawalActivity withdrawal = open(WithdrawalActivity.class, next(assets));
        assertEquals("5.00", text(withdrawal, R.id.tv_user_bonus));
        type(withdrawal, R.id.et_bonus, "2.00");
        click(withdrawal, R.id.tv_ok);
        // 500 minus 200 fen of bonus leaves 300. The same 200 fen are credited to the balance:
        // 1000 plus 200 gives 1200.
        assertEquals(300, u.bonus);
        assertEquals(1200, u.balance);
    }
}
