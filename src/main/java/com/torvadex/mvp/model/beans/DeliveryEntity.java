/*
 * Holds a status code, a message, the book, chapterid and catename strings and the islogin int,
 * each behind a plain getter and setter with no checks or derived values.
 */
package com.torvadex.mvp.model.beans;

public class DeliveryEntity {

    /**
     * status and islogin are ints and read as 0 until set, while the four strings read as null, so
     * a caller cannot tell an unset int from an explicit 0.
     */
    private int status;
    private String message;
    private String book;
    private String chapterid;
    private String catename;
    private int islogin;

    public String getBook() {
        return book;
    }

    public String getCatename() {
        return catename;
    }

    public String getChapterid() {
        return chapterid;
    }

    public int getIslogin() {
        return islogin;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
