/*
 * A user_coin total, its ItemCoins detail rows (starting empty) and an info string.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class CoinsRep {

    public String user_coin;

    public ArrayList<ItemCoins> coins_detail = new ArrayList<ItemCoins>();

    public String info;

}
