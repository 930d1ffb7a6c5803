/*
 * Holds status, info and a ShippingAddressRep list that starts empty rather than null.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class AddressListResult {

    public String status;
    
    public String info;

    public ArrayList<ShippingAddressRep> result = new ArrayList<ShippingAddressRep>();

}
