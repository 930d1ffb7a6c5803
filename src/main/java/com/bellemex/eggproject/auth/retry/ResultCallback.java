/*
 * Receives the single result of an asynchronous operation as type T.
 */
package com.bellemex.eggproject.auth.retry;

public interface ResultCallback<T> {
    void onResult(T result);
}
