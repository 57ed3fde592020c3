/*
 * Parses a page of reviews into DataBean rows, each with author details, text, chapter title,
 * flags, counts and latest replies. The same class also parses like and unlike replies; for those
 * only status is set and data stays null. After a like, the list changes zan_counts and is_zan on
 * the row in place.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A page of book reviews. Also the reply type of the like and unlike requests, where only
 * status is read. total is a count as text; totalpage is an int.
 */
public class WisReviewsListBean implements Serializable {

    private int status;
    private String message;
    /**
     * total is text while totalpage is an int, so paging can compare totalpage directly, but total
     * must be parsed before any arithmetic.
     */
    private String total;
    private int totalpage;
    /**
     * Null for like and unlike replies and whenever the data key is absent, so check before
     * iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One review. The flags (is_author, is_top, is_essence, is_zan, is_del) are "0"/"1"
     * strings; zan_counts is an int that the list updates in place after a like.
     */
    public static class DataBean implements Serializable {

        private String bid;
        private String comment_id;
        private String uid;
        private String nickname;
        private String avatar;
        private String content;
        private String chaptertitle;
        /**
         * Flags are text, so test them with equals("1") rather than a numeric or boolean check; a
         * missing flag is null.
         */
        private String is_author;
        private String is_top;
        private String is_essence;
        /**
         * Each entry has two nickname fields and the reply text. This is null if the reply gives
         * none for this review.
         */
        private List<LastReplyInfoBean> last_reply_info;
        private String reply_counts;
        private String create_time;
        /**
         * Kept as an int, unlike reply_counts, so the list can adjust it directly through
         * setZan_counts.
         */
        private int zan_counts;
        private String is_zan;
        private String is_del;
        /**
         * point and vip_time are text; nothing here parses them.
         */
        private String point;
        private String vip_time;

        public String getBid() {
            return bid;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getChaptertitle() {
            return chaptertitle;
        }

        public String getIs_author() {
            return is_author;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getIs_essence() {
            return is_essence;
        }

        public List<LastReplyInfoBean> getLast_reply_info() {
            return last_reply_info;
        }

        public String getReply_counts() {
            return reply_counts;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getZan_counts() {
            return zan_counts;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getPoint() {
            return point;
        }

        public String getVip_time() {
            return vip_time;
        }

        /**
         * Changes only this parsed row; the next parse of a page creates new rows holding the
         * reply's value.
         */
        public void setZan_counts(int zan_counts) {
            this.zan_counts = zan_counts;
        }

        /**
         * Pass "0" or "1" so the flag keeps the same text format as parsed rows.
         */
        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        /**
         * One of the latest replies shown under a review.
         */
        public static class LastReplyInfoBean implements Serializable {

            private String nickname;
            private String comment_nickname;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getComment_nickname() {
                return comment_nickname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
