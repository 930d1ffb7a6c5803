/*
 * Unwraps the data payload from an HttpResult, for use as a map step in an Rx chain.
 */
package com.bellemex.eggproject.http.base;

import com.bellemex.applibrary.http.entity.HttpResult;

import rx.functions.Func1;

/**
 * <功能描述> 解析响应报文中数据
 */

public class HttpResultFunc <T> implements Func1<HttpResult<T>, T> {


    @Override
    public T call(HttpResult<T> httpResult) {
        // This stays null when getData throws; the exception is swallowed, so downstream receives
        // null instead of an error.
        T t=null;
        try{
            t=httpResult.getData();
        }catch (Exception e){

        }

        return t;
    }
}
