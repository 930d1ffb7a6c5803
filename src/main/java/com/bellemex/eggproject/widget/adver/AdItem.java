/*
 * One banner entry; AdView loads its imageUrl with Glide into a page.
 */
package com.bellemex.eggproject.widget.adver;

/**
 * One banner picture of an AdView.
 */
public class AdItem {

    public String imageUrl;
}
