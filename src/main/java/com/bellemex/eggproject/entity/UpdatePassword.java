/*
 * Carries a single status string only.
 */
package com.bellemex.eggproject.entity;

public class UpdatePassword {

    public String status;
}
