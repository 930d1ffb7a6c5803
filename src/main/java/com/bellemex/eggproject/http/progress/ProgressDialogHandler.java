/*
 * Shows and hides a single loading dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages, so request code can drive the dialog by posting messages. The
 * no-argument Handler constructor binds it to the looper of the creating thread, where all dialog
 * work then runs. The dialog is built lazily on show and discarded on dismiss; when cancelable, a
 * user cancel is forwarded to the ProgressCancelListener.
 */
package com.bellemex.eggproject.http.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.bellemex.eggproject.widget.loading.LoadingDialog;

/**
 * <功能描述> 封装 ShowDialog等UI的操作
 */

public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private  Context context;
    private  ProgressCancelListener mProgressCancelListener;
    private LoadingDialog mShapeLoadingDialog;
    private boolean cancelable;

    public ProgressDialogHandler(Context context,ProgressCancelListener mProgressCancelListener,boolean cancelable){
        this.context=context;
        this.mProgressCancelListener=mProgressCancelListener;
        this.cancelable=cancelable;

    }

    private void initProgressDialog(){
        // If SHOW arrives twice before a DISMISS, the existing dialog is reused and only shown
        // again; the text, the cancelable flag and the cancel hook are set only when it is freshly
        // built.
        if(mShapeLoadingDialog ==null){
            mShapeLoadingDialog =new LoadingDialog(context);
            mShapeLoadingDialog.setCancelable(cancelable);
            mShapeLoadingDialog.setLoadingText("加载中...");
            // A non-cancelable dialog gets no cancel hook, so the listener is never called for it.
            if(cancelable){
                mShapeLoadingDialog.getDialog()
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                mProgressCancelListener.onCancelProgress();
                            }
                        });

            }
        }
        mShapeLoadingDialog.show();
    }

    private void dismissProgressDialog(){
        if(mShapeLoadingDialog != null){
            mShapeLoadingDialog.dismiss();
            // Dropping the reference makes the next SHOW build a new dialog with all its settings
            // applied again, and a repeated DISMISS does nothing.
            mShapeLoadingDialog =null;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;

        }
    }
}
