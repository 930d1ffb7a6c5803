/*
 * Status and info around a CoinsRep, which has an info field of its own.
 */
package com.bellemex.eggproject.entity;

public class CoinsResult {

    public CoinsRep result;

    public String status;

    public String info;

}
