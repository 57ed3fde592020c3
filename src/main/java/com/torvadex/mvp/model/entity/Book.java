/*
 * Room entity for the "db_book" table, one row per book keyed by bid. Each row holds book
 * metadata, cover URLs, a local URL, the add time and reading position. Room builds loaded rows
 * with the full constructor, the only one without @Ignore, and fills the remaining columns (updat,
 * local, localUrl) through their setters. The other constructors are for app code, and fields they
 * leave out keep their defaults of null or 0. dataBean is not stored and only carries
 * recommendation data in memory.
 */
package com.torvadex.mvp.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.torvadex.mvp.model.beans.WisShelfRecommendBean;

import java.util.Date;

@Entity(tableName = "db_book")
public class Book{
    /**
     * Defaults to 0 for rows built by any constructor; only setUpdat changes it.
     */
    @ColumnInfo(name = "updat")
    private int updat=0;
    /**
     * Also defaults to 0 and is not taken by any constructor.
     */
    @ColumnInfo(name = "local")
    private int local=0;

    /**
     * bid is the primary key and must be non-null. A second row with the same bid conflicts, and
     * the insert's conflict strategy decides the outcome.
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
    private String intro;//书的简介
    @ColumnInfo(name = "classid")
    private String classid;
    @ColumnInfo(name = "classid2")
    private String classid2;
    @ColumnInfo(name = "sex_flag")
    private String sex_flag;//性别
    @ColumnInfo(name = "page")
    private String page;
    @ColumnInfo(name = "charindex")
    private String charindex;
    @ColumnInfo(name = "smallcover")
    private String smallcover;
    /**
     * The field is named large but is stored in column "largecover", so queries must use the
     * column name.
     */
    @ColumnInfo(name = "largecover")
    private String large;
    /**
     * Not set by any constructor, only through setLocalUrl.
     */
    @ColumnInfo(name = "localurl")
    private String localUrl;
    /**
     * Room can store a Date column only with a TypeConverter registered on the database.
     */
    @ColumnInfo(name = "add_time")
    private Date date;


    /**
     * Field max maps to column "maxchapter".
     */
    @ColumnInfo(name = "maxchapter")
    private int max;
    /**
     * Field chapterIndex maps to column "current_chapterIndex".
     */
    @ColumnInfo(name = "current_chapterIndex")
    private int chapterIndex;
    /**
     * Kept out of the table, so it is null on every Book loaded from the database until
     * setDataBean is called.
     */
    @Ignore
    private WisShelfRecommendBean.DataBean dataBean;


    /**
     * Prints the stored fields except updat; dataBean is left out too.
     */
    @Override
    public String toString() {
        return "Book{" +
                "bid='" + bid + '\'' +
                ", cid='" + cid + '\'' +
                ", author='" + author + '\'' +
                ", catename='" + catename + '\'' +
                ", translator='" + translator + '\'' +
                ", intro='" + intro + '\'' +
                ", classid='" + classid + '\'' +
                ", classid2='" + classid2 + '\'' +
                ", sex_flag='" + sex_flag + '\'' +
                ", page='" + page + '\'' +
                ", charindex='" + charindex + '\'' +
                ", smallcover='" + smallcover + '\'' +
                ", large='" + large + '\'' +
                ", date=" + date +
                ", max=" + max +
                ", chapterIndex=" + chapterIndex +
                ", local=" + local +
                ", localUrl=" + localUrl +
                '}';
    }

    /**
     * Leaves bid null, so setBid must be called before the row is inserted.
     */
    @Ignore
    public Book() {
    }

    /**
     * Sets only the key; every other field keeps its default.
     */
    @Ignore
    public Book(String bid) {
        this.bid = bid;
    }

    /**
     * Room matches these parameter names to field names to map columns, so renaming a field
     * without renaming its parameter breaks the mapping.
     */
    public Book(@NonNull String bid, String cid, String author, String catename, String translator, String intro, String classid, String classid2, String sex_flag, String page, String charindex, String smallcover, String large,Date date, int max, int chapterIndex) {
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
        this.date=date;
        this.max = max;
        this.chapterIndex = chapterIndex;
    }

    /**
     * Shorter form without translator, intro, sex_flag, page, charindex, max or chapterIndex;
     * those stay null or 0.
     */
    @Ignore
    public Book(@NonNull String bid, String cid, String author, String catename, String classid, String classid2, String smallcover,String large, Date date) {
        this.bid = bid;
        this.cid = cid;
        this.author = author;
        this.catename = catename;
        this.classid = classid;
        this.classid2 = classid2;
        this.smallcover = smallcover;
        this.large = large;
        this.date=date;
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

    public void setAuthor(String author) {
        this.author = author;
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

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassid2() {
        return classid2;
    }

    public void setClassid2(String classid2) {
        this.classid2 = classid2;
    }

    public String getSex_flag() {
        return sex_flag;
    }

    public void setSex_flag(String sex_flag) {
        this.sex_flag = sex_flag;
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

    public int getUpdat() {
        return updat;
    }

    public void setUpdat(int updat) {
        this.updat = updat;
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

    public void setLarge(String large) {
        this.large = large;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public WisShelfRecommendBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(WisShelfRecommendBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
