/*
 * A full-screen, focusable PopupWindow inflated from dialog_update and only built through the two
 * create factories. create(Activity) wires both buttons and hides confirm; the longer overload
 * reuses it, fills the texts, shows confirm and hides dismiss when forced. Both button paths end
 * in dismiss(), which also fires any listener given to setDismissListener.
 */
package com.bellemex.eggproject.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellemex.eggproject.R;

/**
 * The new-version popup. An optional update offers update and dismiss, reported through
 * UpdateListener as true or false; a forced one offers update only, so leaving it (back key)
 * goes to the DismissListener. create(Activity) has no update to offer: only dismiss.
 */
public class UpdateDialog extends PopupWindow {

    public interface UpdateListener {
        void onUpdateConfirm(boolean update);
    }

    public interface DismissListener {
        void onDismiss();
    }

    private UpdateListener updateListener;

    private UpdateDialog(View contentView) {
        // The final true makes the popup focusable, so it receives key events such as back and can
        // be dismissed by them.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public static UpdateDialog create(Activity activity, UpdateListener listener, boolean force,
                                      String title, String info) {
        UpdateDialog dialog = create(activity);
        // Set on the same instance the click handlers captured, so they see it even though it is
        // assigned after create(Activity) wired them.
        dialog.updateListener = listener;
        View view = dialog.getContentView();
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(info);
        view.findViewById(R.id.tv_update_confirm).setVisibility(View.VISIBLE);
        view.findViewById(R.id.tv_update_dismiss).setVisibility(force ? View.GONE : View.VISIBLE);
        return dialog;
    }

    public static UpdateDialog create(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        final UpdateDialog dialog = new UpdateDialog(view);
        view.findViewById(R.id.tv_update_confirm).setVisibility(View.GONE);
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first: dismissing a forced update reaches the DismissListener.
                dialog.updateListener.onUpdateConfirm(true);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_update_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the popup closes before the listener hears false, the reverse of the
                // confirm order, so any DismissListener has already run.
                dialog.dismiss();
                if (dialog.updateListener != null) {
                    dialog.updateListener.onUpdateConfirm(false);
                }
            }
        });
        return dialog;
    }

    public void setDismissListener(final DismissListener listener) {
        // Replaces any earlier OnDismissListener; the given listener is called without a null
        // check, so it must not be null.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }
}
