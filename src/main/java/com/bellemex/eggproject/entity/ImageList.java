package com.bellemex.eggproject.entity;

//image_list 图片
public class ImageList {

    /**
     * This is the only field, and it stays null until it is assigned.
     */
    public String url;
}
