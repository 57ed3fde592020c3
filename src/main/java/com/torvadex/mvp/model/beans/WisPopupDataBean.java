/*
 * Holds the popup's image URL and its link. The link is not parsed here and stays a plain string
 * until a caller decodes its JSON.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;

/**
 * Promotional popup: an image URL and a link that is itself a JSON string
 * ({"name":..,"params":{..}}).
 */
public class WisPopupDataBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Image URL and the link JSON text.
     */
    public static class DataBean implements Serializable {

        private String img;
        /**
         * A malformed link only fails when a caller decodes it, not when this bean is parsed.
         */
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
