/*
 * Wraps status and info around a PrePayRep result, which is null unless assigned.
 */
package com.bellemex.eggproject.entity;

/**
 * 预支付反回参数
 */
public class PrePayResult {

    public String status;
    public String info;
    public PrePayRep result;
}
