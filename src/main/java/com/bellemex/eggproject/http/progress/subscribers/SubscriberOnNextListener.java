/*
 * Callback that receives one value of type T through onNext.
 */
package com.bellemex.eggproject.http.progress.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
