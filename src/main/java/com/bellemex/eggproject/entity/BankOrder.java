/*
 * A payment order record with tradeNo, amount, merchant fields, transCur, result codes and a
 * nested PrePayUser; every value is a string.
 */
package com.bellemex.eggproject.entity;

public class BankOrder {

    public String tradeNo;
    public String amount;
    public String merchantId;
    public String merchantNo;
    public String transCur;
    public String status;
    public String resCode;
    public String resMessage;
    public String vertifyCode;
    public PrePayUser pay_info;

}
