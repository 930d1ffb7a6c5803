/*
 * A status string and an info message, with nothing nested.
 */
package com.bellemex.eggproject.entity;

public class ConfirmDeliveryResult {

    public String status;

    public String info;

}
