/*
 * One withdrawal entry holding id, add time and amount as strings.
 */
package com.bellemex.eggproject.entity;

public class WithdrawData {

    public String id;
    public String addtime;
    public String amount;
}
