package com.bellemex.eggproject.entity;

//预支付参数
public class PrePayUser {

    public String id;
    public String m_id;//用户编号
    public String bank_code;//银行代码
    public String bank_icon;//银行logo
    public String bank_name;//银行名称
    public String phone_number;//手机号
    public String id_no;//证件号
    public String name;//持卡人名
    /**
     * pay_number, id_no and phone_number stay strings, so any leading zeros are kept.
     */
    public String pay_number;//银行卡号
    public String status;
    public String ctime;
}
