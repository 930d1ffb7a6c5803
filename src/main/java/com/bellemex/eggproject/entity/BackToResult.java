/*
 * Just a status string and an info message, with no payload.
 */
package com.bellemex.eggproject.entity;

public class BackToResult {

    public String status;

    public String info;

}
