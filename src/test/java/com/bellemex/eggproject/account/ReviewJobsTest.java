/*
 * Exercises the review screens against the stub shop server: the centre that splits goods into
 * waiting and reviewed tabs, the list for one order, the write screen that uploads photos and
 * submits, and the detail screen that takes replies. Each test seeds orders for the user logged in
 * by logInUser. reviewed() plants a stored comment and marks the order line as commented. The test
 * then drives the activity with Robolectric and checks both the views and the server's
 * collections. Intents a screen starts are read back with getNextStartedActivity instead of being
 * launched, so the extras handed between screens are checked directly.
 */
package com.bellemex.eggproject.account;

import static com.bellemex.eggproject.account.OrderJobsTest.order;
import static com.bellemex.eggproject.account.OrderJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.ServerTestBase;
import com.bellemex.eggproject.activity.account.activity.EvaluationActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationCenterActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationDetailActivity;
import com.bellemex.eggproject.activity.account.activity.EvaluationListActivity;
import com.bellemex.eggproject.widget.score.ScoreView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.ShopServer;

public class ReviewJobsTest extends ServerTestBase {
    /**
     * Holds the photo files the write test picks; JUnit creates it before each test and deletes it
     * after.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set before every test; reviewed() copies its username into the comment, and every order in
     * the tests belongs to it.
     */
    private ShopServer.User user;

    @Before
    public void logInUser() throws Exception {
        user = logIn("13800000002", "secret2");
    }

    /**
     * Passing a null convertView makes the adapter build a fresh row instead of recycling one;
     * list must be a ViewGroup or the cast throws.
     */
    private static View row(ListAdapter rows, View list, int position) {
        return rows.getView(position, null, (ViewGroup) list);
    }

    /** A review the server holds for the order's first line, as member/Order/comment leaves it. */
    private Map<String, Object> reviewed(ShopServer.Order o) {
        Map<String, Object> line = o.lines.get(0);
        Map<String, Object> c = OrderJobsTest.line(o.id, (String) line.get("goods_id"));
        // The id comes from the order id, so an order "7" gives "c7", which the tests later
        // compare with the comment_id extra.
        c.put("id", "c" + o.id);
        c.put("level", 4);
        c.put("desc", "good tea");
        c.put("addtime", "1700000000");
        c.put("username", user.username);
        c.put("headimgurl", "");
        c.put("image_url", new ArrayList<String>());
        c.put("replies", new ArrayList<Object>());
        // Both the server's comment list and the line's is_comment and comment_id fields are set,
        // so the line counts as reviewed and points at this comment.
        server.comments.add(c);
        line.put("is_comment", "1");
        line.put("comment_id", c.get("id"));
        return c;
    }

    @Test
    public void reviewCentreListsToReviewAndReviewedGoods() {
        // The centre's first tab should list only the goods of the waiting order; the done order,
        // once reviewed, belongs to the second tab.
        ShopServer.Order waiting = order(server, user, "2", ShopServer.TO_REVIEW);
        ShopServer.Order done = order(server, user, "1", ShopServer.DONE);
        reviewed(done);

        EvaluationCenterActivity screen = Robolectric.buildActivity(EvaluationCenterActivity.class).setup().get();
        settle();
        View list = screen.findViewById(R.id.lv_to_evaluation);
        assertEquals(1, rows(list).getCount());
        View row = row(rows(list), list, 0);
        assertEquals("goods 2", text(row, R.id.tv_title));
        click(row.findViewById(R.id.tv_button));
        // Each getNextStartedActivity call takes one queued intent, so this reads the intent
        // started by the click just above.
        Intent write = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(waiting.id, write.getStringExtra("order_id"));
        assertEquals("2", write.getStringExtra("goods_id"));

        click(screen.findViewById(R.id.rl_have_evaluation));
        // Both tabs' lists share the id lv_to_evaluation, so the reviewed list is found by
        // scanning for the visible fragment; the last visible one wins, and the result stays null
        // if none is visible.
        View reviewedList = null;
        for (android.support.v4.app.Fragment each : screen.getSupportFragmentManager().getFragments()) {
            reviewedList = each.isVisible() ? each.getView().findViewById(R.id.lv_to_evaluation) : reviewedList;
        }
        assertEquals(1, rows(reviewedList).getCount());
        row = row(rows(reviewedList), reviewedList, 0);
        assertEquals("查看评价", text(row, R.id.tv_button));
        click(row.findViewById(R.id.tv_button));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c" + done.id, detail.getStringExtra("comment_id"));
    }

    @Test
    public void evaluationListShowsEachGoodsOfTheOrder() {
        ShopServer.Order o = order(server, user, "2", ShopServer.TO_REVIEW);
        // Adds a line for goods "1", which reviewed() leaves unmarked, so row 1 must offer writing
        // a review.
        o.lines.add(OrderJobsTest.line(o.id, "1"));
        reviewed(o);

        Intent intent = new Intent().putExtra("order_id", o.id);
        EvaluationListActivity screen = Robolectric.buildActivity(EvaluationListActivity.class, intent).setup().get();
        settle();
        View list = screen.findViewById(R.id.lv_evaluation);
        assertEquals(2, rows(list).getCount());
        assertEquals("查看评价", text(row(rows(list), list, 0), R.id.tv_button));
        View second = row(rows(list), list, 1);
        assertEquals("评价晒单", text(second, R.id.tv_button));
        click(second.findViewById(R.id.tv_button));
        Intent write = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("1", write.getStringExtra("goods_id"));
        // Hands back RESULT_OK as the write screen would; the list reloads and still holds 2 rows,
        // not duplicates.
        shadowOf(screen).receiveResult(write, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, rows(list).getCount());
    }

    @Test
    public void writeReviewWithScoreTextAndTwoPhotosStoresBoth() throws Exception {
        ShopServer.Order o = order(server, user, "2", ShopServer.TO_REVIEW);
        Intent intent = new Intent().putExtra("goods_id", "2").putExtra("order_id", o.id)
                .putExtra("image_url", "/img/g2.png");
        EvaluationActivity screen = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();

        // Submitting with no text must only show a prompt toast and store nothing.
        click(screen.findViewById(R.id.tv_right_title));
        assertEquals("请编写评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.comments.isEmpty());

        ((ScoreView) screen.findViewById(R.id.sv_score)).getChildAt(3).performClick();
        ((EditText) screen.findViewById(R.id.et_evaluation)).setText("fresh and crisp");
        // ll_tips opens the photo picker, whose intent is captured next and answered below.
        click(screen.findViewById(R.id.ll_tips));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        Set<String> pictures = new HashSet<>();
        // Each file holds "picture " plus its name, and pictures collects the same strings, so the
        // uploads can be compared as a set whatever order they land in.
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File photo = folder.newFile(name);
            Files.write(photo.toPath(), ("picture " + name).getBytes("UTF-8"));
            picked.add(photo.getPath());
            pictures.add("picture " + name);
        }
        // Returns the picked paths under "image" with request code 16, the way the picker would.
        shadowOf(screen).receiveResult(picker, 16, new Intent().putStringArrayListExtra("image", picked));

        click(screen.findViewById(R.id.tv_right_title));
        // each photo gets its own token and is uploaded on the SDK's threads; the last one submits the review
        settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the review reaches the server, since the uploads finish on other
                // threads.
                return !server.comments.isEmpty();
            }
        });
        assertEquals(1, server.comments.size());
        Map<String, Object> c = server.comments.get(0);
        // Child 3 of the ScoreView was clicked; counted from zero it is the fourth, so the stored
        // level is 4.
        assertEquals(4, c.get("level"));
        assertEquals("2", c.get("goods_id"));
        assertEquals("fresh and crisp", c.get("desc"));
        Set<String> stored = new HashSet<>();
        // Every stored URL must be on the stub image host, and fetching it must give back one of
        // the written file contents.
        for (Object url : (List<?>) c.get("image_url")) {
            assertTrue(((String) url).startsWith("http://images.example/"));
            stored.add(new String(fetch((String) url), "UTF-8"));
        }
        assertEquals(pictures, stored);
        // A successful submit also moves the order to DONE, shows the success toast and closes the
        // screen.
        assertEquals(ShopServer.DONE, o.status);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reviewDetailShowsTheReviewAndSendsAReply() {
        ShopServer.Order o = order(server, user, "2", ShopServer.DONE);
        Map<String, Object> c = reviewed(o);
        List<String> photos = new ArrayList<>();
        photos.add("http://images.example/p1");
        // Swaps the empty image list for one photo, so the detail screen shows exactly one image
        // row.
        c.put("image_url", photos);

        Intent intent = new Intent().putExtra("comment_id", (String) c.get("id"));
        EvaluationDetailActivity screen = Robolectric.buildActivity(EvaluationDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("good tea", text(screen.getWindow().getDecorView(), R.id.tv_desc));
        assertEquals("回复(0)", text(screen.getWindow().getDecorView(), R.id.tv_reply_num));
        assertEquals(4, ((ScoreView) screen.findViewById(R.id.sv_score)).getScore());
        View images = screen.findViewById(R.id.lv_image);
        ListAdapter imageRows = ((android.widget.ListView) images).getAdapter();
        assertEquals(1, imageRows.getCount());
        // Tapping the image opens the rl_image_list overlay.
        click(row(imageRows, images, 0).findViewById(R.id.iv_image));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_image_list).getVisibility());

        ((EditText) screen.findViewById(R.id.et_comment)).setText("thanks");
        click(screen.findViewById(R.id.tv_send));
        // The reply is added to the same replies list this test holds, so its size is read
        // straight off c; the count label goes from 0 to 1 and the input is emptied.
        assertEquals(1, ((List<?>) c.get("replies")).size());
        assertEquals("回复(1)", text(screen.getWindow().getDecorView(), R.id.tv_reply_num));
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.et_comment));
    }
}
