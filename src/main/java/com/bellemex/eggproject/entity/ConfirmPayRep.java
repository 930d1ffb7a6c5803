/*
 * An inner status and info pair, kept separate from the outer pair in ConfirmPayResult.
 */
package com.bellemex.eggproject.entity;

public class ConfirmPayRep {

    public String status;
    public String info;
    
}
