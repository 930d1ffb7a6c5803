/*
 * A titleless Dialog built from the dialog_confirm layout and filled once in the constructor with
 * the title, the message and the button texts; either button can be hidden. Both buttons forward
 * to the single ConfirmDialogListener set afterwards, and with no listener set a tap does nothing
 * and the dialog stays open.
 */
package com.bellemex.eggproject.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellemex.eggproject.R;

/**
 * A title, a message and a confirm and a cancel button. The buttons only call the listener:
 * closing the dialog is up to it.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context, CharSequence title, String msg, String ok, String cancel,
                         boolean showConfirm, boolean showCancel) {
        super(context);
        // Must come before setContentView, as the platform refuses a window feature request once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(msg);
        TextView confirmButton = (TextView) findViewById(R.id.tv_dialog_confirm);
        TextView cancelButton = (TextView) findViewById(R.id.tv_dialog_cancel);
        confirmButton.setText(ok);
        cancelButton.setText(cancel);
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        confirmButton.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set any time after construction.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }
}
