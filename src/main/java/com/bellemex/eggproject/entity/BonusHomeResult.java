/*
 * Status plus a BonusHomeRep result; unlike most holders here, it has no info field.
 */
package com.bellemex.eggproject.entity;

public class BonusHomeResult {

    public String status;

    public BonusHomeRep result;

}
