/*
 * Pairs a status string with an info message, and both stay null until assigned.
 */
package com.bellemex.eggproject.entity;

/**
 * 申请官方命令
 */
public class InfoActResult {

    public String status;
    public String info;
}
