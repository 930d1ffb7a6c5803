/*
 * One delivery option with id, name, price, old_price, desc and type, all as strings.
 */
package com.bellemex.eggproject.entity;

public class DeliveryList {

    public String id;

    public String name;

    public String price;

    public String desc;

    public String type;

    public String old_price;

}
