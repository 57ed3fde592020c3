/*
 * Holds the data for a chapter order as plain mutable fields: a nested chapter record, a nested
 * top-message record, several amounts kept as strings, and one flag. Each accessor reads or writes
 * a single field, with no parsing, checking or copying. Object fields therefore stay null, and
 * primitives stay false or 0, until a setter runs. The outer class and both nested static classes
 * implement Serializable, so Java serialization can write the whole graph as long as each nested
 * object it reaches is serializable.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

public class WisChpOrderBean implements Serializable {
    /**
     * This is the fixed stream version. Java serialization rejects a stream whose recorded value
     * differs from this one, so changing it makes earlier serialized orders fail to load with
     * InvalidClassException. Leaving it unchanged lets fields be added or removed compatibly.
     */
    private static final long serialVersionUID = 3410720221190679840L;

    private ChapterinfoBean chapterinfo;
    private TopMessageBean top_message;
    /**
     * The money fields are strings with no numeric conversion here. Any arithmetic or comparison
     * is left to the caller, which must handle null and non-numeric text itself.
     */
    private String need_money;
    private String has_money;
    private String has_egold;
    /**
     * Because this is a primitive, an order that never had setNeed_charge called reads as false
     * rather than as unknown.
     */
    private boolean need_charge;
    /**
     * This is stored separately from need_money and is not derived from it, so setting one does
     * not update the other.
     */
    private String need_money_str;

    public ChapterinfoBean getChapterinfo() {
        return chapterinfo;
    }

    public void setChapterinfo(ChapterinfoBean chapterinfo) {
        this.chapterinfo = chapterinfo;
    }

    public TopMessageBean getTop_message() {
        return top_message;
    }

    public void setTop_message(TopMessageBean top_message) {
        this.top_message = top_message;
    }

    public String getNeed_money() {
        return need_money;
    }

    public void setNeed_money(String need_money) {
        this.need_money = need_money;
    }

    public String getHas_money() {
        return has_money;
    }

    public void setHas_money(String has_money) {
        this.has_money = has_money;
    }

    public String getHas_egold() {
        return has_egold;
    }

    public void setHas_egold(String has_egold) {
        this.has_egold = has_egold;
    }

    public boolean isNeed_charge() {
        return need_charge;
    }

    public void setNeed_charge(boolean need_charge) {
        this.need_charge = need_charge;
    }

    public String getNeed_money_str() {
        return need_money_str;
    }

    public void setNeed_money_str(String need_money_str) {
        this.need_money_str = need_money_str;
    }

    /**
     * Being static nested, instances need no enclosing order and can be created and serialized on
     * their own. All nine fields are strings and start as null.
     */
    public static class ChapterinfoBean implements Serializable {
        private static final long serialVersionUID=5573162799550156921L;

        private String Chapter_ID;
        private String ChapterName;
        private String BookID;
        private String ChapterCategoryName;
        private String Category_ID;
        private String Content;
        private String IsVipChapter;
        private String PreviousChapterId;
        private String NextChapterId;

        public String getChapter_ID() {
            return Chapter_ID;
        }

        public void setChapter_ID(String Chapter_ID) {
            this.Chapter_ID = Chapter_ID;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String ChapterName) {
            this.ChapterName = ChapterName;
        }

        public String getBookID() {
            return BookID;
        }

        public void setBookID(String BookID) {
            this.BookID = BookID;
        }

        public String getChapterCategoryName() {
            return ChapterCategoryName;
        }

        public void setChapterCategoryName(String ChapterCategoryName) {
            this.ChapterCategoryName = ChapterCategoryName;
        }

        public String getCategory_ID() {
            return Category_ID;
        }

        public void setCategory_ID(String Category_ID) {
            this.Category_ID = Category_ID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getIsVipChapter() {
            return IsVipChapter;
        }

        public void setIsVipChapter(String IsVipChapter) {
            this.IsVipChapter = IsVipChapter;
        }

        public String getPreviousChapterId() {
            return PreviousChapterId;
        }

        public void setPreviousChapterId(String PreviousChapterId) {
            this.PreviousChapterId = PreviousChapterId;
        }

        public String getNextChapterId() {
            return NextChapterId;
        }

        public void setNextChapterId(String NextChapterId) {
            this.NextChapterId = NextChapterId;
        }
    }

    /**
     * It carries its own serialVersionUID, so its stream compatibility is checked separately from
     * the outer order's.
     */
    public static class TopMessageBean implements Serializable {
        private static final long serialVersionUID=5573162799550156925L;
        private String viponly;
        private String message_tips;
        private String vip_time;
        /**
         * This is the only int in this class. It reads 0 when never set, so a caller cannot tell
         * an unset type from an explicit 0.
         */
        private int message_type;

        public String getViponly() {
            return viponly;
        }

        public void setViponly(String viponly) {
            this.viponly = viponly;
        }

        public String getMessage_tips() {
            return message_tips;
        }

        public void setMessage_tips(String message_tips) {
            this.message_tips = message_tips;
        }

        public String getVip_time() {
            return vip_time;
        }

        public void setVip_time(String vip_time) {
            this.vip_time = vip_time;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }
    }
}
