/*
 * Wraps a single goods name string, the element type of the goods_list in ItemCoins.
 */
package com.bellemex.eggproject.entity;

public class ItemGoods {
	
	public String goods_name;
}
