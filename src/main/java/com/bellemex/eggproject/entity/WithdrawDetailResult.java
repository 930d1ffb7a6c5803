/*
 * Holds a status with a WithdrawDetailData result, with no info field.
 */
package com.bellemex.eggproject.entity;

public class WithdrawDetailResult {

    public String status;
    public WithdrawDetailData result;
}
