/*
 * Carries the full offline-package reply: a status plus a DataBean holding the package URL,
 * version, update flag, a URL list, per-file checksums and a sign string. Nothing here validates
 * or compares these values; they stay exactly as parsed.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Offline web package descriptor: where to fetch the package, its version, and the file list
 * with checksums that is stored after download.
 */
public class WisFullPkgBean implements Serializable {

    /**
     * An int, unlike force_update inside DataBean, which stays text.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * force_update is compared with "1" as text. update_list holds plain URL strings.
     */
    public static class DataBean implements Serializable {

        private String packurl;
        private String current_ver;
        /**
         * Compared as text, so only the exact string "1" forces an update; null or any other
         * spelling does not.
         */
        private String force_update;
        private List<String> update_list;
        /**
         * Each entry pairs a file path with its crc, both as text; this class computes and
         * compares no checksum.
         */
        private List<FilelistBean> filelist;
        /**
         * Kept as received; nothing in this class checks it.
         */
        private String sign;

        public String getPackurl() {
            return packurl;
        }

        public String getCurrent_ver() {
            return current_ver;
        }

        public String getForce_update() {
            return force_update;
        }

        public List<String> getUpdate_list() {
            return update_list;
        }

        public List<FilelistBean> getFilelist() {
            return filelist;
        }

        public String getSign() {
            return sign;
        }

        /**
         * One packaged file and its checksum.
         */
        public static class FilelistBean implements Serializable {

            private String file;
            private String crc;

            public String getFile() {
                return file;
            }

            public String getCrc() {
                return crc;
            }
        }
    }
}
