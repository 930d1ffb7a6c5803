/*
 * Plain public-field holder with no logic; items stays null until something assigns it.
 */
package com.bellemex.eggproject;

import com.bellemex.eggproject.entity.IndexCustomRep;

import java.util.ArrayList;

/**
 * 分类首页: title 为 "y" 表示成功, subtitle 为出错信息, items 为分类列表
 */
public class ProjectIndex {

    public String title;

    public String subtitle;

    public ArrayList<IndexCustomRep> items;
}
