/*
 * One version record; all six fields are strings, including the update_status flag, so compare its
 * text.
 */
package com.bellemex.eggproject.entity;

public class VersionData {

    public String id;
    public String version;
    public String android_link;//下载链接
    public String update_title;//更新内容标题
    public String update_status;//是否显示本次更新信息
    public String update_info;//更新内容
}
