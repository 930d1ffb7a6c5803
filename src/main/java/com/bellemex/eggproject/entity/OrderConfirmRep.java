/*
 * Serializable pair of a CartOrder and an AddressData, so serializing succeeds only if the values
 * held in both are serializable too.
 */
package com.bellemex.eggproject.entity;

import java.io.Serializable;

/**
 * 确定订单
 */
public class OrderConfirmRep implements Serializable {

    public CartOrder cart;
    public AddressData address_data;
}
