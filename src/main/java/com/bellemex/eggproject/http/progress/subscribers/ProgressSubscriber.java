/*
 * Wraps an Rx request so that a loading dialog, when wanted, appears as the subscription starts
 * and disappears when the request completes, fails or is cancelled. Each emitted value goes to the
 * listener. Dialog work is posted as messages to ProgressDialogHandler, which receives this
 * subscriber as its ProgressCancelListener.
 */
package com.bellemex.eggproject.http.progress.subscribers;

import android.content.Context;
import android.util.Log;

import com.bellemex.eggproject.http.progress.ProgressCancelListener;
import com.bellemex.eggproject.http.progress.ProgressDialogHandler;

import rx.Subscriber;

/**
 * <功能描述> 请求期间按需显示加载框,把每个结果交给 SubscriberOnNextListener;
 * 用户取消加载框时取消订阅,即取消请求
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> listener;
    /**
     * Null when no dialog was wanted, and set to null after the first dismiss, so later show or
     * dismiss calls do nothing.
     */
    private ProgressDialogHandler progressDialogHandler;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        this(listener, context, true);
    }

    /**
     * @param showProgress 是否显示加载框
     */
    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context, boolean showProgress) {
        this.listener = listener;
        if (showProgress) {
            progressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            progressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // Errors are only logged and the listener receives nothing, so a failed request looks to
        // callers like no onNext call.
        Log.e("ProgressSubscriber", "request failed", e);
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // Unsubscribing first stops the request from delivering onNext after the user has
        // cancelled.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        dismissProgressDialog();
    }
}
