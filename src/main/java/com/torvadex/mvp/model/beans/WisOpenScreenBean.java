/*
 * Holds a three-level tree of plain data: an outer object with a message, an int status and one
 * nested screen object, which carries three strings and a nested click object with a name and a
 * string-to-string map. No method computes anything; each getter returns the field as stored and
 * each setter replaces it, so an unset field reads back as null, or zero for status. All three
 * classes implement Serializable, so the tree serializes only if the Map put into params is itself
 * serializable.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.Map;

public class WisOpenScreenBean implements Serializable {

    private OpenscreenBean openscreen;
    private String message;
    private int status;

    public OpenscreenBean getOpenscreen() {
        return openscreen;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setOpenscreen(OpenscreenBean openscreen) {
        this.openscreen = openscreen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Being static, OpenscreenBean instances can be created and filled without any enclosing
     * WisOpenScreenBean, then attached through setOpenscreen.
     */
    public static class OpenscreenBean implements Serializable {

        private String landmine;
        private String imgurl;
        private String title;
        private ClickurlBean clickurl;

        public String getLandmine() {
            return landmine;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public ClickurlBean getClickurl() {
            return clickurl;
        }

        public void setLandmine(String landmine) {
            this.landmine = landmine;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setClickurl(ClickurlBean clickurl) {
            this.clickurl = clickurl;
        }

        public static class ClickurlBean implements Serializable {

            private String name;
            /**
             * params is stored as the exact Map reference passed to setParams, and getParams hands
             * back that same instance, so changes made through either reach the bean.
             */
            private Map<String, String> params;

            public String getName() {
                return name;
            }

            public Map<String, String> getParams() {
                return params;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParams(Map<String, String> params) {
                this.params = params;
            }
        }
    }
}
