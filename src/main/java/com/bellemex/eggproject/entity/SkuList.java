package com.bellemex.eggproject.entity;

//规格详细属性  （sku_list）
public class SkuList {

    public String sku_id;//这个规格的ID
    public String sku_key;//这个规格的key
    /**
     * minimum and store_nums are strings, so parse them before checking quantity limits.
     */
    public String minimum;//最小锁定份数
    public String sell_price;//这个规格的销售价格
    public String market_price;//原价
    public String store_nums;//库存
    public String sku_no;//序号
}
