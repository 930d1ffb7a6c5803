/*
 * Home banner response: server info and status text plus a list of banner entries that is created
 * empty, so it is never null right after construction.
 */
package com.bellemex.eggproject.entity.banner;

import java.util.ArrayList;

/**
 * 首页Banner请求返回
 */

public class HomeBannerResult {

    public  String info;
    public  String status;
    public ArrayList<HomeBannerRep> result=new ArrayList<>();


}
