package com.hyphenate.helpdesk.callback;

import com.hyphenate.EMCallBack;

/**
 * Basic callback of help desk.<br>
 *
 */
public interface HelpDeskCallback extends EMCallBack{
    /**
     * Called when error occurred.
     * @param code   error code of exception.
     * @param message    detail message of error.
     */
    @Override
    void onError(final int code, String message);
    /**
     * Called to report progress.
     * @param progress   progress;
     * @param status    status text.
     */
    @Override
    void onProgress(int progress, String status);

    /**
     * Called when the operation succeeds.
     */
    @Override
    void onSuccess();
}
