/*
 * Status and info strings only; nothing else is carried.
 */
package com.bellemex.eggproject.entity;

public class DoPayResult {

    public String status;

    public String info;

}
