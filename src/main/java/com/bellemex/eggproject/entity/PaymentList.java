package com.bellemex.eggproject.entity;

import java.io.Serializable;

/**
 * Serializable set of id, name and logo strings, and String fields serialize directly.
 */
public class PaymentList implements Serializable {

    public String id;
    public String name;
    public String logo;
}
