/*
 * Parses the server's reading history. data holds a total count and the records, each naming a
 * book, its title and cover, a chapter position with the book's chapter count, a chapter id, and
 * an update time.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Server copy of the reading history used by record sync.
 */
public class WisSyncHistoryBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * total is the record count; lists holds the records.
     */
    public static class DataBean implements Serializable {

        /**
         * Comes from the reply and is not checked against the size of lists.
         */
        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One record. update_time is in seconds, as text; chapterorder and totalchapter are ints.
         */
        public static class ListsBean implements Serializable {

            private String bid;
            /**
             * Seconds as text: multiply the parsed value by 1000 to get Java milliseconds, so
             * "120" gives 120000 ms.
             */
            private String update_time;
            private String catename;
            private String bookcover;
            /**
             * Both are ints, so progress can be computed directly: 30 of 120 chapters is 25
             * percent. A totalchapter of 0 must be handled before dividing.
             */
            private int chapterorder;
            private int totalchapter;
            /**
             * Text, and separate from the numeric chapterorder.
             */
            private String chapterid;

            public String getBid() {
                return bid;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getCatename() {
                return catename;
            }

            public String getBookcover() {
                return bookcover;
            }

            public int getChapterorder() {
                return chapterorder;
            }

            public int getTotalchapter() {
                return totalchapter;
            }

            public String getChapterid() {
                return chapterid;
            }
        }
    }
}
