/*
 * An outer info and status around a ConfirmPayRep that carries a second status and info pair.
 */
package com.bellemex.eggproject.entity;

public class ConfirmPayResult {

    public String info;

    public ConfirmPayRep result;

    public String status;

}
