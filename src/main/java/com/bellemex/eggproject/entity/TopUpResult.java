/*
 * Holds status, info and a list of TopUpData entries that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 充值记录列表
 */
public class TopUpResult {

    public String status;
    public String info;
    public ArrayList<TopUpData> result = new ArrayList<>();
}
