package com.bellemex.eggproject.entity;

//商品列表页购物车商品列表中的数据
public class SkuOrderList {

    public String id;
    public String image;
    public String market_price;//市场价格
    public String sell_price;//真实价格
    public String sku_market_price;//sku市场价格
    public String sku_sell_price;//sku真实价格
    public String minimum;//最小锁定份数
    public String sku_no;
    public String name;//商品名称
    public String shop_id;//商家ID
    public String goods_id;//商品ID
    public String value;
    public String weight;
    public String sku_weight;
    public String store_nums;//商品库存
    public String unit;//单位
    /**
     * num, store_nums and minimum are strings, so parse them before checking a quantity against
     * stock.
     */
    public String num;//购买商品数量
    public String coins;
}
