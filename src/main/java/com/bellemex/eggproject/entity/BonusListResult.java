/*
 * Status plus one BonusListRep result, with no info field at this level.
 */
package com.bellemex.eggproject.entity;

public class BonusListResult {

    public String status;

    public BonusListRep result;

}
