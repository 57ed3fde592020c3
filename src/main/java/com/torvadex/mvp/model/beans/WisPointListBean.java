/*
 * Parses a book's rating breakdown into a map from key to titled score, read row by row for
 * display.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.Map;

/**
 * Rating breakdown of a book: data maps a key to a titled score. Gson keeps the reply's key
 * order, which is the order the rows are shown in.
 */
public class WisPointListBean implements Serializable {

    private int status;
    /**
     * Rows appear in the reply's key order, so reordering them means changing the reply, not this
     * class.
     */
    private Map<String, PointBean> data;

    public int getStatus() {
        return status;
    }

    public Map<String, PointBean> getData() {
        return data;
    }

    /**
     * One score row; value is a number as text.
     */
    public static class PointBean implements Serializable {

        private String title;
        /**
         * Text, so parse it before any numeric use.
         */
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
