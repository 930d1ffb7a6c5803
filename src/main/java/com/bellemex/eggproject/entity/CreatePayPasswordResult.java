/*
 * Only a status string; no info message or data come with it.
 */
package com.bellemex.eggproject.entity;

/**
 * 密码设置结果
 */
public class CreatePayPasswordResult {

    public String status;


}
