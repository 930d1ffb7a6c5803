/*
 * Holds one BabyData in data next to an error string, with no status field.
 */
package com.bellemex.eggproject.entity;

public class BabyResult {

    public BabyData data;
    
    public String error;

}
