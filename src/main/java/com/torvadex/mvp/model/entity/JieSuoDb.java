/*
 * Room entity for the "db_jiesuo" table, one row per bid holding two counters, a date string and a
 * chapter id string.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "db_jiesuo")
public class JieSuoDb {

    @NonNull
    @ColumnInfo(name = "bid")
    @PrimaryKey
    private String bid;
    /**
     * num and chaping_num are boxed Integer columns and can be null, so unboxing them to int
     * without a check throws on rows where they were never set.
     */
    @ColumnInfo(name = "num")
    private Integer num;
    @ColumnInfo(name = "chaping_num")
    private Integer chaping_num;
    @ColumnInfo(name = "date_cur")
    private String date_cur;
    /**
     * Field chapter_iid is stored in column "chapter_id", so queries must use the column name.
     */
    @ColumnInfo(name = "chapter_id")
    private String chapter_iid;

    public String getBid() {
        return bid;
    }

    public Integer getChaping_num() {
        return chaping_num;
    }

    public String getChapter_iid() {
        return chapter_iid;
    }

    public String getDate_cur() {
        return date_cur;
    }

    public Integer getNum() {
        return num;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setChaping_num(Integer chaping_num) {
        this.chaping_num = chaping_num;
    }

    public void setChapter_iid(String chapter_iid) {
        this.chapter_iid = chapter_iid;
    }

    public void setDate_cur(String date_cur) {
        this.date_cur = date_cur;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
