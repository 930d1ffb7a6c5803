/*
 * Holds one status string, and there is no info field.
 */
package com.bellemex.eggproject.entity;

/**
 * 重设支付密码
 */
public class ResetPayPassword {

    public String status;//主要状态
}
