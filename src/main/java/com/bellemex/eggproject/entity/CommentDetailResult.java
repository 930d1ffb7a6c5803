/*
 * Status and info around one CommentDetailRep, null until assigned.
 */
package com.bellemex.eggproject.entity;

public class CommentDetailResult {

    public CommentDetailRep result;

    public String status;

    public String info;

}
