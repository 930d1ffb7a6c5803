/*
 * Pairs a PaymentOrderData header with its PaymentOrderSku lines, and the list starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class PaymentSuccessRep {

    public PaymentOrderData order_data;
    public ArrayList<PaymentOrderSku> order_sku = new ArrayList<>();
}
