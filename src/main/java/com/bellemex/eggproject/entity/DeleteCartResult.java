/*
 * Info and status around a DeleteCartRep of totals, null until set.
 */
package com.bellemex.eggproject.entity;

public class DeleteCartResult {

    public String info;

    public DeleteCartRep result;

    public String status;

}
