/*
 * Holds a chapter record as strings (ids, names, Content, PreviousChapterId and NextChapterId)
 * plus a top_message object and one int, and supports Java serialization, as does the nested
 * TopMessageBean.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

public class WisChapterBean implements Serializable {
    /**
     * Fixed serialization id; changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -666886703474529995L;

    /**
     * Every instance field except Downloadajax_hasUnlocked is an object reference and reads null
     * until set; getters return the stored reference unchanged.
     */
    private String BookID;
    private String Chapter_ID;
    private String Category_ID;
    private String PreviousChapterId;
    private String NextChapterId;
    private String ChapterCategoryName;
    private String ChapterName;
    private String Content;
    /**
     * Held as a String rather than a boolean, so checks on it compare text, and a null value
     * differs from any flag text.
     */
    private String IsVipChapter;
    /**
     * Typed by WisChpOrderBean.TopMessageBean; when non-null, its runtime class must be
     * Serializable or writing this bean throws NotSerializableException.
     */
    private WisChpOrderBean.TopMessageBean top_message;
    /**
     * The only int field of the outer class, so it reads 0 rather than null when never set.
     */
    private int Downloadajax_hasUnlocked;

    public String getBookID() {
        return BookID;
    }

    public String getCategory_ID() {
        return Category_ID;
    }

    public String getChapterCategoryName() {
        return ChapterCategoryName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public String getChapter_ID() {
        return Chapter_ID;
    }

    public String getContent() {
        return Content;
    }

    public int getDownloadajax_hasUnlocked() {
        return Downloadajax_hasUnlocked;
    }

    public String getIsVipChapter() {
        return IsVipChapter;
    }

    public String getNextChapterId() {
        return NextChapterId;
    }

    public String getPreviousChapterId() {
        return PreviousChapterId;
    }

    public WisChpOrderBean.TopMessageBean getTop_message() {
        return top_message;
    }

    public void setBookID(String BookID) {
        this.BookID = BookID;
    }

    public void setCategory_ID(String Category_ID) {
        this.Category_ID = Category_ID;
    }

    public void setChapterCategoryName(String ChapterCategoryName) {
        this.ChapterCategoryName = ChapterCategoryName;
    }

    public void setChapterName(String ChapterName) {
        this.ChapterName = ChapterName;
    }

    public void setChapter_ID(String Chapter_ID) {
        this.Chapter_ID = Chapter_ID;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setDownloadajax_hasUnlocked(int Downloadajax_hasUnlocked) {
        this.Downloadajax_hasUnlocked = Downloadajax_hasUnlocked;
    }

    public void setIsVipChapter(String IsVipChapter) {
        this.IsVipChapter = IsVipChapter;
    }

    public void setNextChapterId(String NextChapterId) {
        this.NextChapterId = NextChapterId;
    }

    public void setPreviousChapterId(String PreviousChapterId) {
        this.PreviousChapterId = PreviousChapterId;
    }

    public void setTop_message(WisChpOrderBean.TopMessageBean top_message) {
        this.top_message = top_message;
    }

    /**
     * Carries its own serialVersionUID, so its serial form is versioned apart from the outer
     * class; message_type is an int while vip_time and viponly are strings.
     */
    public static class TopMessageBean implements Serializable {
        private static final long serialVersionUID = 5573162799550127895L;

        private int message_type;
        private String message_tips;
        private String vip_time;
        private String viponly;

        public String getMessage_tips() {
            return message_tips;
        }

        public int getMessage_type() {
            return message_type;
        }

        public String getVip_time() {
            return vip_time;
        }

        public String getViponly() {
            return viponly;
        }

        public void setMessage_tips(String message_tips) {
            this.message_tips = message_tips;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }

        public void setViponly(String viponly) {
            this.viponly = viponly;
        }
    }
}
