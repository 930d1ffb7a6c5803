/*
 * Types six digits into a PasswordView one key event at a time and checks that the finish listener
 * fires only on the sixth, when getStrPassword returns the digits in the order typed. The events
 * go straight to the view's EditText child, which is found by scanning the view's children rather
 * than through the activity's focus.
 */
package com.bellemex.eggproject.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.bellemex.eggproject.widget.pay.PasswordFinishListener;
import com.bellemex.eggproject.widget.pay.PasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// EggApplication doesn't compile yet, so the plain Application stands in.
@RunWith(RobolectricTestRunner.class)
public class PasswordViewTest {

    @Test
    public void reportsTheFinishedSixDigitEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null attribute set builds the view with no XML attributes, as a view created in code
        // is built.
        final PasswordView passwordView = new PasswordView(activity, null);
        activity.setContentView(passwordView);
        // Each callback adds the password read at that moment, so the list's size counts how many
        // times the listener ran.
        final List<String> entries = new ArrayList<String>();
        passwordView.setOnFinishInput(new PasswordFinishListener() {
            @Override
            public void onFinishInput() {
                entries.add(passwordView.getStrPassword());
            }
        });
        // If no child is an EditText, this stays null and the first dispatch below throws
        // NullPointerException; if there are several, the last one is used.
        EditText field = null;
        for (int i = 0; i < passwordView.getChildCount(); i++) {
            if (passwordView.getChildAt(i) instanceof EditText) {
                field = (EditText) passwordView.getChildAt(i);
            }
        }
        int[] keys = {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5};
        for (int key : keys) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Five digits are one short of six, so the listener must not have run yet.
        assertEquals(0, entries.size());
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6));
        assertEquals(1, entries.size());
        assertEquals("123456", entries.get(0));
    }
}
