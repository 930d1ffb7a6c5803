package com.bellemex.eggproject.entity;

public class SkuListData {

    public String minimum;//最小锁定份数
    public String sku_id;//规格ID
    public String sku_key;//规格
    public String market_price;//规格市场价格
    public String store_nums;//规格库存
    public String sku_no;//商品编号
    //自定义
    public String textColor;
    /**
     * textColor, strokeColor and backgroudColor are the custom fields, and the rest match SkuList
     * apart from sell_price.
     */
    public String strokeColor;
    public String backgroudColor;
}
