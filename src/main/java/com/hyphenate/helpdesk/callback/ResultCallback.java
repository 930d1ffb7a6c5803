package com.hyphenate.helpdesk.callback;

/**
 * Help desk basic result callback.
 */
public interface ResultCallback<T> {

    /**
     * Called when error occurred.
     * @param code   error code of exception.
     * @param message    detail message of error.
     */
    void onError(int code, String message);

    /**
     * Called when success.
     * @param data the result.
     */
    void onSuccess(T data);
}
