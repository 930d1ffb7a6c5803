/*
 * Holds one home-page banner entry from the server; every field, even the times and the sort
 * order, stays a raw string.
 */
package com.bellemex.eggproject.entity.banner;

/**
 *  首页Banner请求返回
 */

public class HomeBannerRep {

    public  String id;
    public  String position_id;
    public  String type;
    public  String title;
    public  String desc;
    public  String link;
    public  String start_time;
    public  String end_time;
    public  String sortnum;
}
