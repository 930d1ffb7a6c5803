/*
 * One CommentInfo under list, its replies in list_comment (which starts empty), and reply_count as
 * text.
 */
package com.bellemex.eggproject.entity;

import java.util.ArrayList;

public class CommentDetailRep {

    public CommentInfo list;

    public ArrayList<CommentList> list_comment = new ArrayList<CommentList>();

    public String reply_count;

}
