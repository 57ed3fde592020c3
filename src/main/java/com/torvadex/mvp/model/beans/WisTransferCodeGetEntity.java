/*
 * Holds the current user's transfer code under data, together with the title that explains it and
 * an export switch compared as text.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * The account transfer code of the current user.
 */
public class WisTransferCodeGetEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The code, its explanatory title, and the export switch ("on" shows it).
     */
    public static class DataBean implements Serializable {

        /**
         * Null when the reply omits it; data itself is null when the reply has no data key.
         */
        private String code;
        private String export;
        private String title;

        public String getCode() {
            return code;
        }

        public String getExport() {
            return export;
        }

        public String getTitle() {
            return title;
        }
    }
}
