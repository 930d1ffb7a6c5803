/*
 * A plain entity for ShoppingCartDao, made of one nullable Long key and ten String columns. The
 * DAO builds new objects through the full constructor, in column order, and refills existing ones
 * through the setters.
 */
package com.bellemex.eggproject.dao.cart;

/**
 * A line of the cart of a logged-out user (table "SHOPPING_CART", see cart.cart.ShoppingCartDao).
 * CartHelper renumbers the ids from 0 on every change; the other values are kept as the goods gave them.
 */
public class ShoppingCart {

    /**
     * Stays null until the row is inserted, when the DAO sets it to the new row id. While it is
     * null, no id is bound, so the database picks one.
     */
    private Long id;
    /**
     * The quantity, coins, minimum and price are stored as text. Nothing here parses or checks
     * them.
     */
    private String num;
    private String coins;
    private String goods_id;
    private String product_id;
    private String image;
    private String minimum;
    private String name;
    private String sell_price;
    private String shop_id;
    private String unit;

    public ShoppingCart() {
    }

    /**
     * The argument order must match the DAO's column offsets 0 to 10, because readEntity passes
     * cursor values to this constructor by position.
     */
    public ShoppingCart(Long id, String num, String coins, String goods_id, String product_id, String image, String minimum, String name, String sell_price, String shop_id, String unit) {
        this.id = id;
        this.num = num;
        this.coins = coins;
        this.goods_id = goods_id;
        this.product_id = product_id;
        this.image = image;
        this.minimum = minimum;
        this.name = name;
        this.sell_price = sell_price;
        this.shop_id = shop_id;
        this.unit = unit;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMinimum() {
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
