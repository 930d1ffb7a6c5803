/*
 * Holds the info and status strings for a reply submission.
 */
package com.bellemex.eggproject.entity;

/**
 * 回复的返回结果
 */
public class ReplyResult {

    public String info;
    public String status;
}
