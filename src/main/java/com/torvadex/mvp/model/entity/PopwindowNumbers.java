/*
 * Room entity for db_popwindow_numbers: a count and a time string stored under a string key. Room
 * builds rows through the three-argument constructor because the class has no setters.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of db_popwindow_numbers. The key column `priid` is held in the field day.
 */
@Entity(tableName = "db_popwindow_numbers")
public class PopwindowNumbers {
    /**
     * The field name and the column name differ, so queries must use priid while Java code reads
     * the key through getDay().
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "priid")
    private String day;
    @ColumnInfo(name = "number")
    private int number;
    /**
     * time is a plain string that nothing here parses.
     */
    @ColumnInfo(name = "time")
    private String time;

    public PopwindowNumbers(@NonNull String day, int number, String time) {
        this.day = day;
        this.number = number;
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }
}
