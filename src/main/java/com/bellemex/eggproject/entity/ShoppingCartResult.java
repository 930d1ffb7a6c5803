/*
 * Wraps a ShoppingCartRep result with status and info strings.
 */
package com.bellemex.eggproject.entity;

public class ShoppingCartResult {

    public ShoppingCartRep result;
    public String status;
    public String info;
}
