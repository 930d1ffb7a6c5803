/*
 * Holds only an info string, with no status or data fields.
 */
package com.bellemex.eggproject.entity;

public class Balance {
    
    public String info;

}
