/*
 * Status and info strings only, with no address data included.
 */
package com.bellemex.eggproject.entity;

public class DeleteAddressResult {
    
    public String status;
    
    public String info;

}
