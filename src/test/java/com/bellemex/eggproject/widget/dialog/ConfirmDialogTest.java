/*
 * Shows a ConfirmDialog and checks that tapping its confirm button and then its cancel button
 * reach the matching listener method, in that order. The listener cancels the dialog itself, so
 * the test depends on it to hide the dialog. The dialog is shown again between the two clicks.
 */
package com.bellemex.eggproject.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bellemex.eggproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    /**
     * Each callback appends a tag, so one string records both the order of the calls and their
     * count.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void buttonsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ConfirmDialog dialog = new ConfirmDialog(activity, "是否删除？", "", "确认", "取消", true, true);
        dialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
                dialog.cancel();
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
                dialog.cancel();
            }
        });
        dialog.showDialog();
        assertTrue(dialog.isShowing());

        // The confirm button is looked up by resource id in the dialog's content, and its text is
        // the fourth constructor argument.
        TextView confirm = (TextView) dialog.findViewById(R.id.tv_dialog_confirm);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        assertEquals("confirm;", calls.toString());

        // The confirm handler cancelled the dialog, so it must be shown again before the cancel
        // button can be tapped.
        dialog.showDialog();
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals("confirm;cancel;", calls.toString());
        // The dialog is hidden only because onCancel called dialog.cancel().
        assertTrue(!dialog.isShowing());
    }
}
