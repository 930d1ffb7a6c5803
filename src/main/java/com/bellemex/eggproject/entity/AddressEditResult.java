/*
 * Carries just a status and an info string, with no nested result.
 */
package com.bellemex.eggproject.entity;

public class AddressEditResult {
    
    public String status;

    public String info;

}
