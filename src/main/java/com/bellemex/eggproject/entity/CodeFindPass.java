/*
 * A single status string, with no message or payload fields.
 */
package com.bellemex.eggproject.entity;

public class CodeFindPass {

    public String status;

}
