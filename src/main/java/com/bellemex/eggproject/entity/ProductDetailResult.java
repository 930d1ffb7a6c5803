/*
 * Wraps one ProductCustomRep result with status and info strings.
 */
package com.bellemex.eggproject.entity;

public class ProductDetailResult {

    public ProductCustomRep result;
    public String status;
    public String info;
}
