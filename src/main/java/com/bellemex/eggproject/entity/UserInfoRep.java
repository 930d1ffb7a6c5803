package com.bellemex.eggproject.entity;

public class UserInfoRep {

    public String headimgurl;//头像
    public String nike_name;//昵称
    /**
     * pay_number and id_no stay strings, so any leading zeros are kept.
     */
    public String pay_number;//银行卡号
    public String name;//持卡人姓名
    public String id_no;//证件号码
    public String username;//用户名
}
