/*
 * Holds an app update offer. status decides whether it is offered, and data carries the note,
 * version title and force flag for the dialog.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * App update notice; status 1 means an update is offered.
 */
public class WisUpdatesBean implements Serializable {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Release note, version title, and forceupdate ("1" makes the dialog undismissable).
     */
    public static class DataBean implements Serializable {

        private String up_note;
        private String up_to_title;
        /**
         * Compared as text, so only "1" locks the dialog; null or any other value leaves it
         * dismissable.
         */
        private String forceupdate;

        public String getUp_note() {
            return up_note;
        }

        public String getUp_to_title() {
            return up_to_title;
        }

        public String getForceupdate() {
            return forceupdate;
        }
    }
}
