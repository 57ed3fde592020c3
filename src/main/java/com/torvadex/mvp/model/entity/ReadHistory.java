/*
 * Room entity for a book's reading record: its identity and metadata, its covers, when it was
 * added, its chapter count and the current chapter position. Room builds rows through the
 * sixteen-argument constructor. The @Ignore no-argument constructor lets other code start with an
 * empty instance and fill it through the setters. Only some fields have setters, so author,
 * translator, intro, classid, classid2, sex_flag and large can be given only through the full
 * constructor.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * A row of db_readhistory: the first sixteen columns of db_book, one row per book read.
 */
@Entity(tableName = "db_readhistory")
public class ReadHistory {
    /**
     * bid is the primary key, so the table can never hold two rows for the same book.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "bid")
    private String bid;
    @ColumnInfo(name = "cid")
    private String cid;
    @ColumnInfo(name = "author")
    private String author;
    @ColumnInfo(name = "catename")
    private String catename;
    @ColumnInfo(name = "translator")
    private String translator;
    @ColumnInfo(name = "intro")
    private String intro;
    @ColumnInfo(name = "classid")
    private String classid;
    @ColumnInfo(name = "classid2")
    private String classid2;
    @ColumnInfo(name = "sex_flag")
    private String sex_flag;
    /**
     * The reading position fields are strings, and nothing in this class parses or range-checks
     * them.
     */
    @ColumnInfo(name = "page")
    private String page;
    @ColumnInfo(name = "charindex")
    private String charindex;
    @ColumnInfo(name = "smallcover")
    private String smallcover;
    /**
     * The field is called large but the column is largecover, so queries must use the column name.
     */
    @ColumnInfo(name = "largecover")
    private String large;
    /**
     * A Date column can be stored only through a type converter registered on the database,
     * because this class declares none. It lands in add_time, not in a column named date.
     */
    @ColumnInfo(name = "add_time")
    private Date date;
    /**
     * max and chapterIndex are ints that stay 0 on an empty instance, and nothing here keeps
     * chapterIndex within max.
     */
    @ColumnInfo(name = "maxchapter")
    private int max;
    @ColumnInfo(name = "current_chapterIndex")
    private int chapterIndex;

    @Ignore
    public ReadHistory() {
    }

    /**
     * Room matches each parameter to a field by name, so renaming a parameter away from its
     * field's name breaks the mapping.
     */
    public ReadHistory(@NonNull String bid, String cid, String author, String catename, String translator, String intro, String classid, String classid2, String sex_flag, String page, String charindex, String smallcover, String large, Date date, int max, int chapterIndex) {
        this.bid = bid;
        this.cid = cid;
        this.author = author;
        this.catename = catename;
        this.translator = translator;
        this.intro = intro;
        this.classid = classid;
        this.classid2 = classid2;
        this.sex_flag = sex_flag;
        this.page = page;
        this.charindex = charindex;
        this.smallcover = smallcover;
        this.large = large;
        this.date = date;
        this.max = max;
        this.chapterIndex = chapterIndex;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAuthor() {
        return author;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getTranslator() {
        return translator;
    }

    public String getIntro() {
        return intro;
    }

    public String getClassid() {
        return classid;
    }

    public String getClassid2() {
        return classid2;
    }

    public String getSex_flag() {
        return sex_flag;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCharindex() {
        return charindex;
    }

    public void setCharindex(String charindex) {
        this.charindex = charindex;
    }

    public String getSmallcover() {
        return smallcover;
    }

    public void setSmallcover(String smallcover) {
        this.smallcover = smallcover;
    }

    public String getLarge() {
        return large;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
