/*
 * Holds the single recharge_no string that sits inside the result field of OnLineRecharge.
 */
package com.bellemex.eggproject.entity;

public class OnLineRechargeData {

    public String recharge_no;
}
