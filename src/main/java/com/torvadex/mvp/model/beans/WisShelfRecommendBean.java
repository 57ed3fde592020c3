/*
 * Parses shelf recommendations into a list of title and cover pairs, in reply order.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Bookshelf recommendation reply. Each DataBean is attached to a shelf Book for display.
 */
public class WisShelfRecommendBean implements Serializable {

    private int status;
    /**
     * Null when data is absent, so check it before attaching entries to shelf books.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recommended entry: its title and cover URL.
     */
    public static class DataBean implements Serializable {

        private String title;
        /**
         * A cover URL as text; an empty value is passed on unchanged.
         */
        private String imgurl;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
