/*
 * Holds a status plus a message for a pay-password code request.
 */
package com.bellemex.eggproject.entity;

/**
 * 发送支付密码验证码
 */
public class SendPayPassCode {

    public String status;
    public String info;//返回信息
}
