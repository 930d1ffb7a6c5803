/*
 * Login response: member id, token and a server info message, all kept as strings.
 */
package com.bellemex.eggproject.entity.user;

/**
 * 用户登录请求返回的数据
 */

public class UserRep {

    public String m_id;
    public String token;
    public String info;
}
