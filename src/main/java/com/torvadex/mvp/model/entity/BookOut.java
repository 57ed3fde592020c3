/*
 * Room entity for the "db_book_out" table, one row per pid with a bids string and a time value.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "db_book_out")
public class BookOut {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "pid")
    private String pid;
    @ColumnInfo(name = "bids")
    private String bids;
    /**
     * time is a boxed Long, so it can be null and must be checked before unboxing.
     */
    @ColumnInfo(name = "time")
    private Long time;

    public String getBids() {
        return bids;
    }

    public void setBids(String bids) {
        this.bids = bids;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
