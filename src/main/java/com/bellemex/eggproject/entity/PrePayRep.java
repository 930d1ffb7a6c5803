/*
 * Pairs an id string with the PrePayUser card details.
 */
package com.bellemex.eggproject.entity;

public class PrePayRep {

    public String id;
    public PrePayUser user_card_info;
}
