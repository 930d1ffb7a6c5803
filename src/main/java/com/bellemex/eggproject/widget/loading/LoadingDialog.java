/*
 * Wraps a titleless platform Dialog whose content, built in code, is a spinner above one line of
 * text with 24 dp padding all round. The show/dismiss and showLoading/hideLoading pairs, like
 * setMessage and setLoadingText, do the same thing under two names.
 */
package com.bellemex.eggproject.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * <功能描述> 加载中对话框: 转圈加一行文字
 */
public class LoadingDialog {

    private Dialog dialog;
    private TextView loadingText;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside never closes it; the back key still does unless setCancelable(false) is
        // called.
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        layout.addView(loadingText);
        dialog.setContentView(layout);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void setMessage(String text) {
        setLoadingText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Checking isShowing lets hideLoading be called when nothing is shown, for example twice
        // in a row.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
