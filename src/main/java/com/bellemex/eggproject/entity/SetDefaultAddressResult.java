/*
 * Holds two strings, info and status, and neither has a default value.
 */
package com.bellemex.eggproject.entity;

/**
 * 设置默认地址返回的结果
 */
public class SetDefaultAddressResult {

    public String info;
    public String status;
}
