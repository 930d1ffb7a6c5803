package com.bellemex.eggproject.entity;

/**
 * One line of an order detail: sku and goods ids, name, prices, weight, coins, quantity, reward
 * and status flags, all held as strings.
 */
public class OrderSku {

    public String id;
    public String sku_no;
    public String goods_name;
    public String order_id;
    public String goods_id;
    public String sku_sell_price_real;//sku真实价格
    public String sku_market_price;//sku市场价格
    public String sku_image;
    public String sku_id;
    public String sku_value;
    public String sku_weight;//商品重量克
    public String coins;//金币
    /**
     * The quantity is text, so parse it before multiplying it by sku_sell_price_real.
     */
    public String sku_num;//商品数量
    public String bonus;//商品奖励值
    /**
     * The is_* flags are strings, so compare their text rather than treating them as booleans.
     */
    public String is_send;//是否送货
    public String is_refund;
    public String is_value;//是否付款过
    public String shop_id;//商家ID
}
