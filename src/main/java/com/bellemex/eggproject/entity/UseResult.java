/*
 * Has the same three fields as UserResult: status, info and a UserRep result.
 */
package com.bellemex.eggproject.entity;

import com.bellemex.eggproject.entity.user.UserRep;

public class UseResult {

    public String status;//返回状态信息
    public String info;//返回信息
    public UserRep result;
}
