package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A row of db_search_history: one search term with the url it opened and when it was last used.
 */
@Entity(tableName = "db_search_history")
public class SearchHistory {
    /**
     * A boxed Long left null lets Room assign the next id on insert, while a value that has been
     * set writes to that id instead.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    /**
     * name must not be null. Nothing here keeps names unique, so repeated searches are separate
     * rows.
     */
    @NonNull
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "url")
    private String url;
    /**
     * Storing this Date needs a type converter on the database.
     */
    @ColumnInfo(name = "date")
    private Date date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
