/*
 * Status and info around one CheckCardData, null when not assigned.
 */
package com.bellemex.eggproject.entity;

public class CheckCardResult {

    public String status;

    public String info;

    public CheckCardData result;

}
