/*
 * Holds the texts for one share action. share_data is meant to be used only when status is 1 and
 * may be null otherwise.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Share texts for a book or the app; status 1 means share_data is usable.
 */
public class WisShareInfoBean implements Serializable {

    private int status;
    private ShareDataBean share_data;

    public int getStatus() {
        return status;
    }

    public ShareDataBean getShare_data() {
        return share_data;
    }

    /**
     * Title, body text, image URL and target URL of a share.
     */
    public static class ShareDataBean implements Serializable {

        /**
         * All four values are text as received; neither URL is checked here, so an empty value
         * reaches the caller unchanged.
         */
        private String title;
        private String content;
        private String imgurl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
