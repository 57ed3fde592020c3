/*
 * Holds paging ints, a status and message, a BookBean of book-level strings and a list of ListBean
 * chapter entries, all supporting Java serialization. The outer toString walks the list so each
 * entry prints through ListBean.toString, while the book prints through Object's default form
 * because BookBean has no override. No class here computes or checks anything; every value is
 * whatever was last set.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

public class WisChaptersBean implements Serializable {
    /**
     * Changing this id breaks deserializing streams written with the old value; each nested class
     * carries its own id for the same reason.
     */
    private static final long serialVersionUID = -3329524442676528159L;

    private int status;
    private String message;
    /**
     * totalnum, totalpage, pagesize and page are stored independently: with totalnum 95 and
     * pagesize 20 the class does not set totalpage to 5, it keeps whatever value was set, 0 by
     * default.
     */
    private int totalnum;
    private int totalpage;
    private int pagesize;
    private int page;
    private BookBean book;
    private int autodingyue;
    private String author_button;
    /**
     * Null until setList runs; getList hands back the stored list itself, so adding to or removing
     * from it changes this bean's contents.
     */
    private List<ListBean> list;

    public String getAuthor_button() {
        return author_button;
    }

    public void setAuthor_button(String author_button) {
        this.author_button = author_button;
    }

    /**
     * Declared among the methods but an ordinary field defaulting to false; the field and its
     * getter share the name isFromCache, which Java allows because fields and methods live in
     * separate namespaces.
     */
    private boolean isFromCache;

    public boolean isFromCache() {
        return isFromCache;
    }

    /**
     * The parameter is named fromCache, so the bare isFromCache on the left can only mean the
     * field.
     */
    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public int getAutodingyue() {
        return autodingyue;
    }

    /**
     * Returns the stored BookBean reference, which is null until setBook runs.
     */
    public BookBean getBook() {
        return book;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setAutodingyue(int autodingyue) {
        this.autodingyue = autodingyue;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    @Override
    public String toString() {
        // Prints status through list in declaration order but skips author_button and isFromCache;
        // null strings print as null, and the prefix is the literal ChaptersBean rather than the
        // class name.
        return "ChaptersBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", totalnum=" + totalnum +
                ", totalpage=" + totalpage +
                ", pagesize=" + pagesize +
                ", page=" + page +
                ", book=" + book +
                ", autodingyue=" + autodingyue +
                ", list=" + list +
                '}';
    }

    /**
     * Four strings with getters and setters and no toString override, so the outer toString shows
     * it as class name and hash code.
     */
    public static class BookBean implements Serializable {
        private static final long serialVersionUID = 2434488621809769233L;

        private String translator;
        private String bid;
        private String catename;
        private String author;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getCatename() {
            return catename;
        }

        public String getTranslator() {
            return translator;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }
    }

    /**
     * One chapter entry: mostly strings, with chporder as the only int and badchar typed as
     * Object; its own serialVersionUID versions its serial form.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 6992022326314264981L;

        private String chapterid;
        /**
         * create_time, publishtime and last_update_date are plain strings; the class parses no
         * dates, so their format is whatever was set.
         */
        private String create_time;
        private String bid;
        private String catename;
        private String juanid;
        private String title;
        /**
         * chporder reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int chporder;
        private String ispublisher;
        private String shenhe_status;
        /**
         * Typed as Object, so it can hold any value; when non-null, its runtime class must be
         * Serializable, or serializing the list that holds this entry throws
         * NotSerializableException.
         */
        private Object badchar;
        private String charnum;
        private String isvip;
        /**
         * saleprice, salenum and charnum are strings, so arithmetic on them needs parsing first,
         * and Integer.parseInt throws NumberFormatException on non-numeric or null text.
         */
        private String saleprice;
        private String salenum;
        private String publishtime;
        private String author_memo;
        private String last_update_date;
        private String candisplay;
        private String juantitle;
        /**
         * Capitalized field name; setIsOrder's parameter uses the same spelling, so this.IsOrder
         * is required there to reach the field.
         */
        private String IsOrder;

        public String getAuthor_memo() {
            return author_memo;
        }

        public Object getBadchar() {
            return badchar;
        }

        public String getBid() {
            return bid;
        }

        public String getCandisplay() {
            return candisplay;
        }

        public String getCatename() {
            return catename;
        }

        public String getChapterid() {
            return chapterid;
        }

        public String getCharnum() {
            return charnum;
        }

        public int getChporder() {
            return chporder;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIsOrder() {
            return IsOrder;
        }

        public String getIspublisher() {
            return ispublisher;
        }

        public String getIsvip() {
            return isvip;
        }

        public String getJuanid() {
            return juanid;
        }

        public String getJuantitle() {
            return juantitle;
        }

        public String getLast_update_date() {
            return last_update_date;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public String getSalenum() {
            return salenum;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public String getShenhe_status() {
            return shenhe_status;
        }

        public String getTitle() {
            return title;
        }

        public void setAuthor_memo(String author_memo) {
            this.author_memo = author_memo;
        }

        public void setBadchar(Object badchar) {
            this.badchar = badchar;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCandisplay(String candisplay) {
            this.candisplay = candisplay;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public void setChapterid(String chapterid) {
            this.chapterid = chapterid;
        }

        public void setCharnum(String charnum) {
            this.charnum = charnum;
        }

        public void setChporder(int chporder) {
            this.chporder = chporder;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIsOrder(String IsOrder) {
            this.IsOrder = IsOrder;
        }

        public void setIspublisher(String ispublisher) {
            this.ispublisher = ispublisher;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public void setJuanid(String juanid) {
            this.juanid = juanid;
        }

        public void setJuantitle(String juantitle) {
            this.juantitle = juantitle;
        }

        public void setLast_update_date(String last_update_date) {
            this.last_update_date = last_update_date;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public void setShenhe_status(String shenhe_status) {
            this.shenhe_status = shenhe_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Quotes every string field except author_memo, and badchar prints through its own
            // toString; a null title, for example, comes out as title='null'.
            return "ListBean{" +
                    "chapterid='" + chapterid + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", bid='" + bid + '\'' +
                    ", catename='" + catename + '\'' +
                    ", juanid='" + juanid + '\'' +
                    ", title='" + title + '\'' +
                    ", chporder=" + chporder +
                    ", ispublisher='" + ispublisher + '\'' +
                    ", shenhe_status='" + shenhe_status + '\'' +
                    ", badchar=" + badchar +
                    ", charnum='" + charnum + '\'' +
                    ", isvip='" + isvip + '\'' +
                    ", saleprice='" + saleprice + '\'' +
                    ", salenum='" + salenum + '\'' +
                    ", publishtime='" + publishtime + '\'' +
                    ", author_memo=" + author_memo +
                    ", last_update_date='" + last_update_date + '\'' +
                    ", candisplay='" + candisplay + '\'' +
                    ", juantitle='" + juantitle + '\'' +
                    ", IsOrder='" + IsOrder + '\'' +
                    '}';
        }
    }
}
