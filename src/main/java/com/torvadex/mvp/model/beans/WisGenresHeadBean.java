/*
 * Models the genre filter header. data_all keeps each filter's rows as raw string maps, which the
 * client turns into DataBean (id, title) objects itself. Tags arrive typed and carry a client-side
 * selection flag.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Filter header of the genre browser. data_all maps each filter key to its rows, each row a
 * string map holding that key, "title" and "is_default"; tags is the tag list.
 */
public class WisGenresHeadBean implements Serializable {

    private int status;
    /**
     * Rows stay as string maps, so every value, is_default included, is text, and a missing key
     * reads as null from get.
     */
    private Map<String, List<Map<String, String>>> data_all;
    private List<Tag> tags;

    public int getStatus() {
        return status;
    }

    public Map<String, List<Map<String, String>>> getData_all() {
        return data_all;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * One filter entry built on the client from a data_all row: its id and title.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;

        /**
         * The only constructor takes both values; parsing never fills DataBean, because data_all
         * holds plain maps.
         */
        public DataBean(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A selectable tag. select is client-side state toggled by the tag list.
     */
    public static class Tag implements Serializable {

        private String id;
        private String name;
        /**
         * Not in the reply, so every parsed Tag starts unselected.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Lets the client relabel a tag after parsing; id stays as received.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
