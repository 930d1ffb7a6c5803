package com.bellemex.eggproject.entity;

/**
 * Holds the goods name, price, image, content and the single and multiple investment texts, each
 * as a string.
 */
public class SendGoodsRep {

    public String name;//商品名称
    public String sell_price;
    public String image;
    public String content;//建议
    public String single;//单人投资
    public String multiple;//多人投资
}
