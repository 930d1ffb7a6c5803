/*
 * Holds status and info with a UserCentreRep result from the user package.
 */
package com.bellemex.eggproject.entity;

import com.bellemex.eggproject.entity.user.UserCentreRep;

public class UserCentreResult {

    public String status;
    public String info;//返回信息
    public UserCentreRep result;
}
