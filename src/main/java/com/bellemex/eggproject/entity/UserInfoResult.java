/*
 * Holds info and status with a UserInfoRep profile result.
 */
package com.bellemex.eggproject.entity;

/**
 * 用户信息
 */
public class UserInfoResult {

    public String info;
    public String status;
    public UserInfoRep result;

}
