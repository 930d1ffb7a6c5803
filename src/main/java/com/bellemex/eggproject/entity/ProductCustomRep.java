package com.bellemex.eggproject.entity;

import java.util.ArrayList;

/**
 * Full product record: identity and category ids, prices, rate, stock, flags, shelf timing,
 * counters and purchase states, every scalar a string, plus an image list and a sku list.
 */
public class ProductCustomRep {

    public String id;
    public String name;//产品名
    public String shop_id;
    public String model_id;
    public String cat_id;
    public String shop_cat_id;
    public String sell_price;//产品价格
    public String annual_rate;//产品年利率
    public String image;//主图
    public String market_price;
    public String content;
    public String brand_id;
    /**
     * The stock count is text, so parse it before comparing it with any quantity.
     */
    public String store_nums;
    public String unit;//单位
    public String desc;
    /**
     * The is_* flags are strings, so compare their text rather than treating them as booleans.
     */
    public String is_hot;
    public String is_new;
    public String is_flag;
    public String is_shop_flag;
    public String buy_status;//购买状态
    public String up_time;
    public String down_time;
    public String life;//Shelf life 保质货架期
    public String favorite;
    public String comments;
    public String tag;//标签
    public String visit;
    public String sale;
    public String addtime;
    public String edittime;
    public String status;
    public String sortnum;
    public String coins;//金币数量
    public String one_buy_status;//限购状态
    public String order_id;
    public ArrayList<ImageList> image_list = new ArrayList<>();//产品中发布的图片列表
    /**
     * Starts empty rather than null, so a loop over the skus needs no null check unless the field
     * is reassigned.
     */
    public ArrayList<SkuList> sku_list = new ArrayList<>();
}
