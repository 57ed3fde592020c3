/*
 * Data model for the books recommended when the user leaves the reader. Apart from each book's
 * select flag it is read-only. Both classes are Serializable, so instances can be written into an
 * Intent or a Bundle.
 */
package com.torvadex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The books the leaving-the-reader dialog recommends: status, and result[] with each book's id,
 * title (catename) and cover; select marks the one the dialog shows.
 */
public class WsiReadBottomBookEntity implements Serializable {

    private int status;
    /**
     * getResult returns this list itself, not a copy, so changes made through it show in this
     * object. The list is null if it was never filled.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String bid;
        private String catename;
        private String bookcover;
        /**
         * select is the only mutable field and defaults to false. Nothing here makes sure that
         * only one book is selected.
         */
        private boolean select;

        public String getBid() {
            return bid;
        }

        public String getCatename() {
            return catename;
        }

        public String getBookcover() {
            return bookcover;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
