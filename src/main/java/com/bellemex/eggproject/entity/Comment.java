/*
 * One page of comments: counts such as all_rows, bad_rows and image_rows, plus page_count and
 * rates as strings, and CommentData entries in a list that starts empty.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class Comment {

    public String comments;

    public String praise;

    public String page_count;

    public String all_rows;

    public String in_review_rows;

    public String bad_rows;

    public String image_rows;

    public String level_goods_rate;

    public ArrayList<CommentData> list = new ArrayList<CommentData>();

}
