/*
 * Same shape as ColorBeanResult: a status string and an info string.
 */
package com.bellemex.eggproject.entity;

public class ColorResult {

    public String status;

    public String info;

}
