/*
 * Serializable wrapper around status, info and an OrderConfirmRep result, whose own fields must
 * also be serializable.
 */
package com.bellemex.eggproject.entity;

import java.io.Serializable;

/**
 * 确定订单
 */
public class OrderConfirmResult implements Serializable {
	
	public OrderConfirmRep result;
	public String status;
	public String info;
}
