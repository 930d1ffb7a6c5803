/*
 * Holds the id, name, image and download text of one index entry, plus a local selection flag that
 * starts false.
 */
package com.bellemex.eggproject.entity;

/**
 * 首页
 */
public class IndexCustomRep {

    public String id;
    public String name;
    public String image;
    public String down;//下载地址
    //本地定义数据
    public boolean isSelected = false;
}
