/*
 * Holds one page of the genre browser's book list: the reply's status and message, the page count
 * as text, and DataBean rows. Each row is a book with classification ids, cover URLs, a text
 * length and rating strings. Only inLibrary can change after parsing; the client sets it row by
 * row.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One page of books for the genre browser. totalpage arrives as a numeric string.
 */
public class WisGenresContentBean implements Serializable {

    private int status;
    private String message;
    /**
     * Text, so deciding whether more pages exist means parsing it, and that parse fails on null or
     * non-numeric values.
     */
    private String totalpage;
    /**
     * Null when the reply omits data, so callers check before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotalpage() {
        return totalpage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A book row. Ratings and char count are strings that the callers parse; inLibrary is set
     * on the client and is not part of the reply.
     */
    public static class DataBean implements Serializable {

        private String bid;
        private String catename;
        private String intro;
        private String author;
        private String translator;
        private String classid;
        private String classid2;
        private String sex_flag;
        /**
         * May be null if the reply omits it, so check before calling getSmall or getLarge.
         */
        private CoverBean cover;
        private String charnum;
        /**
         * display_star, star and display_star_people are separate text fields, each parsed by
         * callers before any numeric use.
         */
        private String display_star;
        private String star;
        private String display_star_people;
        /**
         * Has no key in the reply, so every parsed row starts false until setInLibrary runs. It
         * does travel with the row when the bean is passed as Serializable.
         */
        private boolean inLibrary;

        public String getBid() {
            return bid;
        }

        public String getCatename() {
            return catename;
        }

        public String getIntro() {
            return intro;
        }

        public String getAuthor() {
            return author;
        }

        public String getTranslator() {
            return translator;
        }

        public String getClassid() {
            return classid;
        }

        public String getClassid2() {
            return classid2;
        }

        public String getSex_flag() {
            return sex_flag;
        }

        public CoverBean getCover() {
            return cover;
        }

        public String getCharnum() {
            return charnum;
        }

        public String getDisplay_star() {
            return display_star;
        }

        public String getStar() {
            return star;
        }

        public String getDisplay_star_people() {
            return display_star_people;
        }

        public boolean isInLibrary() {
            return inLibrary;
        }

        /**
         * A row parsed again from a new reply starts at false once more and needs this call again.
         */
        public void setInLibrary(boolean inLibrary) {
            this.inLibrary = inLibrary;
        }

        /**
         * Cover image URLs in two sizes.
         */
        public static class CoverBean implements Serializable {

            private String small;
            private String large;

            public String getSmall() {
                return small;
            }

            public String getLarge() {
                return large;
            }
        }
    }
}
