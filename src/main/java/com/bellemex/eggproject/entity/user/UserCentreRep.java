/*
 * Response for the user centre screen: the user's data object plus a server info message.
 */
package com.bellemex.eggproject.entity.user;

/**
 * 我的界面用户信息请求返回类
 */

public class UserCentreRep {

    public UserData userData;
    public String info;

}
