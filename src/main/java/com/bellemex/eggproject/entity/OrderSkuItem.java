/*
 * One product line inside an OrderItem, with the same fields as OrderSku except sku_no and
 * is_value.
 */
package com.bellemex.eggproject.entity;

//订单中的产品
public class OrderSkuItem {

	public String id;
	public String order_id;//订单id
	public String goods_id;
	public String shop_id;
	public String sku_id;
	public String sku_value;
	public String sku_weight;
	public String coins;//货币
	public String sku_num;//商品数量
	public String sku_image;
	/**
	 * The prices are strings, so parse them before totalling them with sku_num.
	 */
	public String sku_sell_price_real;
	public String sku_market_price;
	public String goods_name;
	public String bonus;
	public String is_send;//是否发货
	public String is_refund;//退款情况
}
