/*
 * Status and info strings only, with no result object.
 */
package com.bellemex.eggproject.entity;

public class CommentResult {
    
    public String status;

    public String info;

}
