/*
 * Wraps a single desc string so it can sit as an object inside CustomDetail.
 */
package com.bellemex.eggproject.entity;

public class CustomDesc {

    public String desc;

}
