package com.bellemex.eggproject.entity;

//我要处理（商品：年利率、商品标题、介绍、商品ID）
public class ProData {

    /**
     * annual_rate is text, so parse it before formatting or comparing rates.
     */
    public String annual_rate;//年化收益
    public String title;
    public String depict;//介绍
    public String id;//商品ID
}
