/*
 * Holds the info and status strings for a code-sending request.
 */
package com.bellemex.eggproject.entity;

public class SendCodeResult {

    public String info;
    public String status;
}
