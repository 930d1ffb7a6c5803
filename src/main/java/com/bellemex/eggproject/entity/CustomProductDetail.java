/*
 * One CustomDetail in data next to an error string, with no status field.
 */
package com.bellemex.eggproject.entity;

public class CustomProductDetail {

    public CustomDetail data;

    public String error;

}
