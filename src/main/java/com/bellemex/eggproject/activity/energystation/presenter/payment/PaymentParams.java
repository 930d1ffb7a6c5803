/*
 * Holds the order data PaymentManager reads, and giftBag switches it to the recharge flow.
 */
package com.bellemex.eggproject.activity.energystation.presenter.payment;

public class PaymentParams {
    public String product;
    public String price;
    public String orderNo;
    public String orderId;
    public String signData;
    public boolean giftBag;
}
