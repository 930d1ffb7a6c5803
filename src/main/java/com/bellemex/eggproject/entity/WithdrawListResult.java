/*
 * Holds status, info and WithdrawData entries in a list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class WithdrawListResult {

    public String status;
    public String info;
    public ArrayList<WithdrawData> result = new ArrayList<>();
}
