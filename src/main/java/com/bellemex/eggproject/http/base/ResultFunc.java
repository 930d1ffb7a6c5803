/*
 * Identity function for Rx chains: it returns its input unchanged, including null.
 */
package com.bellemex.eggproject.http.base;

import rx.functions.Func1;

/**
 * <功能描述> 原样返回结果
 */

public class ResultFunc<T> implements Func1<T,T> {

    @Override
    public T call(T t) {
        return t;
    }

}
