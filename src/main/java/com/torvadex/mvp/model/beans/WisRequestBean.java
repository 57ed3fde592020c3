/*
 * Groups four strings into one object through a constructor that assigns them in argument order;
 * the fields are public and non-final, so callers may read or replace them directly after
 * construction.
 */
package com.torvadex.mvp.model.beans;

public class WisRequestBean {
    public String bid;
    public String chapterid;
    public String postion;
    public String update_time;

    /**
     * All four parameters are Strings, so swapping two arguments still compiles but stores each
     * value in the wrong field.
     */
    public WisRequestBean(String bid, String chapterid, String postion, String update_time) {
        this.bid = bid;
        this.chapterid = chapterid;
        this.postion = postion;
        this.update_time = update_time;
    }
}
