/*
 * Status and info strings only, with no nested result object.
 */
package com.bellemex.eggproject.entity;

public class ColorBeanResult {
    
    public String status;

    public String info;

}
