/*
 * One cart entry for a SKU: quantity, minimum, prices, stock, coins, image and unit as strings,
 * plus an isSelected flag that starts false. Nothing in this class checks num against minimum or
 * store_nums.
 */
package com.bellemex.eggproject.entity;

/**
 * @ClassName Cart
 * @Description data module
 */
public class Cart {

    public String id;

    public String goods_id;

    /**
     * 商品名称
     */
    public String name;

    /**
     * 购买数量
     */
    public String num;

    /**
     * 最小购买数
     */
    public String minimum;

    /**
     * 零售价(SKU)
     */
    public String sell_price;

    /**
     * SKU库存数量
     */
    public String store_nums;

    /**
     * sku价格
     */
    public String market_price;

    /**
     * 获得积分
     */
    public String coins;

    /**
     * SKU编号
     */
    public String sku_no;

    /**
     * 商品配图
     */
    public String image;

    public String weitht;

    public String shop_id;

    /**
     * The sku_* price and weight fields sit beside the plain market_price, sell_price and weitht;
     * nothing here keeps the two sets equal.
     */
    public String sku_market_price;

    public String sku_sell_price;

    public String sku_weight;

    /**
     * 计量单位
     */
    public String unit;

    /**
     * 选中状态
     */
    public boolean isSelected = false;

}
