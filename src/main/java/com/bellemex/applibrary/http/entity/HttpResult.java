/*
 * Immutable wrapper whose single data field is set once in the constructor and read through
 * getData.
 */
package com.bellemex.applibrary.http.entity;

/**
 * <功能描述> 响应报文: 服务端返回的整个报文就是结果实体(各实体自带 status/info/result),
 * 由 HttpMethods 的转换器解析后放在 data 中
 */
public class HttpResult<T> {

    private T data;

    public HttpResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
