/*
 * Wraps a SendGoodsRep result with a status string and no info message.
 */
package com.bellemex.eggproject.entity;

public class SendGoodsResult {

    public SendGoodsRep result;
    public String status;
}
