/*
 * Room entity that maps each row of db_offline_refresh_list to a page path and its open flag. The
 * path is the primary key, so one path can never have two rows.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of db_offline_refresh_list: one page path of the offline bundle (column `list`) and
 * whether it is opened offline (column `open`, "1" = yes).
 */
@Entity(tableName = "db_offline_refresh_list")
public class OfflineRefreshList {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "list")
    private String urls;
    /**
     * The flag is kept as a string rather than a boolean, so readers must compare text.
     */
    @ColumnInfo(name = "open")
    private String open;

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
