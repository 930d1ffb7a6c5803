/*
 * Holds a status with a list of TreasureRep categories that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * 发现宝库
 */
public class TreasureResult {

    public String status;
    public ArrayList<TreasureRep> result = new ArrayList<>();
}
