/*
 * Carries only a status string, with no info or result fields.
 */
package com.bellemex.eggproject.entity;

public class ClientIdResult {

    public String status;

}
