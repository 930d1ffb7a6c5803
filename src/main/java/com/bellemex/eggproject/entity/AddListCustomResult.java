/*
 * Holds a status string and an info message, with no nested data.
 */
package com.bellemex.eggproject.entity;

public class AddListCustomResult {

    public String status;

    public String info;

}
