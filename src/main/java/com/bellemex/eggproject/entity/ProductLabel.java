/*
 * Holds a label name with its background, stroke and text colour strings.
 */
package com.bellemex.eggproject.entity;

//产品标签实体类
public class ProductLabel {

    public String backgroundColor;
    public String strokeColor;
    public String textColor;
    public String name;
    public boolean isSelected = false;//默认没被选中
}
