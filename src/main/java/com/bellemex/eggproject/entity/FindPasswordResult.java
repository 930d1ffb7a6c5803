/*
 * Status and info strings, with no nested result object.
 */
package com.bellemex.eggproject.entity;

public class FindPasswordResult {

    public String status;
    public String info;

}
