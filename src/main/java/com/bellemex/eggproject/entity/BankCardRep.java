/*
 * A nested result that carries nothing but one info string.
 */
package com.bellemex.eggproject.entity;

public class BankCardRep {

    public String info;

}
