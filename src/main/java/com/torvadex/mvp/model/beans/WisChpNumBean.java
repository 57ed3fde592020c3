/*
 * Holds a status, a message and a list of ListBean entries, each giving a bid string with
 * ChapterCount and IsFinished ints.
 */
package com.torvadex.mvp.model.beans;

import java.util.List;

public class WisChpNumBean {

    private int status;
    private String message;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints under the literal prefix ChapterNumsBean and expands list through
        // ListBean.toString; a null list prints as list=null.
        return "ChapterNumsBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean {

        private String bid;
        /**
         * Capitalized fields whose setters use the same parameter names, so the this. prefix is
         * what makes each assignment reach the field.
         */
        private int ChapterCount;
        private int IsFinished;

        public String getBid() {
            return bid;
        }

        public int getChapterCount() {
            return ChapterCount;
        }

        public int getIsFinished() {
            return IsFinished;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setChapterCount(int ChapterCount) {
            this.ChapterCount = ChapterCount;
        }

        public void setIsFinished(int IsFinished) {
            this.IsFinished = IsFinished;
        }

        @Override
        public String toString() {
            // bid is not quoted, so a bid of 12 with ChapterCount 30 and IsFinished 0 prints as
            // ListBean{bid=12, ChapterCount=30, IsFinished=0}.
            return "ListBean{" +
                    "bid=" + bid +
                    ", ChapterCount=" + ChapterCount +
                    ", IsFinished=" + IsFinished +
                    '}';
        }
    }
}
