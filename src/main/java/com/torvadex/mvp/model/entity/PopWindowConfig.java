/*
 * Room entity holding one popup's settings per type: its title, a cycle count and a lasttime
 * string. The class has no setters, so Room builds each row through the four-argument constructor,
 * whose parameter names match the fields.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of db_pop_window, keyed by popup type.
 */
@Entity(tableName = "db_pop_window")
public class PopWindowConfig {
    /**
     * type is the key, so there is one row per popup type, and it may not be null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "cycle")
    private int cycle;
    /**
     * cycle and lasttime are stored exactly as given; nothing in this class checks or parses them.
     */
    @ColumnInfo(name = "lasttime")
    private String lasttime;

    public PopWindowConfig(@NonNull String type, String title, int cycle, String lasttime) {
        this.type = type;
        this.title = title;
        this.cycle = cycle;
        this.lasttime = lasttime;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCycle() {
        return cycle;
    }

    public String getLasttime() {
        return lasttime;
    }
}
