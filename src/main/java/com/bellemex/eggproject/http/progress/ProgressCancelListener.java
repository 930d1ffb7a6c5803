/*
 * Callback fired when the user cancels the loading dialog, so that the owner can cancel its
 * network request.
 */
package com.bellemex.eggproject.http.progress;

/**
 * <功能描述> 用户触发取消Dialog的接口，用来触发取消网络请求
 */

public interface ProgressCancelListener {

    void onCancelProgress();
}
