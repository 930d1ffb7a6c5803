/*
 * Status and info around one Comment page, null until set.
 */
package com.bellemex.eggproject.entity;

public class CommentListResult {

    public Comment result;

    public String status;

    public String info;

}
