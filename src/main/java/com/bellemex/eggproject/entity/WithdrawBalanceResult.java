/*
 * Holds a status with a Balance result and no info message.
 */
package com.bellemex.eggproject.entity;

public class WithdrawBalanceResult {

    public String status;
    public Balance result;
}
