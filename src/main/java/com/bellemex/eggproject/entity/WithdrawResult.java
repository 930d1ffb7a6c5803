/*
 * Holds the status and info strings for a withdrawal request.
 */
package com.bellemex.eggproject.entity;

public class WithdrawResult {

    public String status;
    public String info;
}
