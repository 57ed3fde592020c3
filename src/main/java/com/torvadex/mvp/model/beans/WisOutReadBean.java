/*
 * Wraps a message, an int status and one nested data object holding a single record of sixteen
 * fields: thirteen strings, two untyped Object fields and a nested cover with two strings.
 * Accessors only store and return references, so the object returned by getData or getCover is the
 * live instance held in the bean. None of these classes implements Serializable, unlike the
 * same-named nested classes in WisReaderThoughtsBean.
 */
package com.torvadex.mvp.model.beans;

public class WisOutReadBean {

    private String message;
    private DataBean data;
    private int status;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * DataBean is a static nested class, so its instances exist without an enclosing
     * WisOutReadBean and can be built and set independently.
     */
    public static class DataBean {

        private String bid;
        /**
         * Typed as Object, so any value can be stored here, including null, a string, a number or
         * a collection; a caller must check the runtime type before casting, or the cast throws
         * ClassCastException.
         */
        private Object display_star;
        private String charnum;
        private Object display_star_people;
        private String class_name;
        /**
         * star is a String here, while ContentBean in WisReaderThoughtsBean stores star as an int;
         * moving a value between them needs conversion, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String star;
        private String catename;
        private String juheclassname;
        private String juheid;
        private String point_peoples;
        private String classid2;
        private String intro;
        private String author;
        /**
         * cover stays null until setCover is called, so getCover().getSmall() on such a bean
         * throws NullPointerException.
         */
        private CoverBean cover;
        private String classid;
        private String class2_name;

        public String getClass2_name() {
            return class2_name;
        }

        public void setClass2_name(String class2_name) {
            this.class2_name = class2_name;
        }

        public String getBid() {
            return bid;
        }

        public Object getDisplay_star() {
            return display_star;
        }

        public String getCharnum() {
            return charnum;
        }

        public Object getDisplay_star_people() {
            return display_star_people;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getStar() {
            return star;
        }

        public String getCatename() {
            return catename;
        }

        public String getJuheclassname() {
            return juheclassname;
        }

        public String getJuheid() {
            return juheid;
        }

        public String getPoint_peoples() {
            return point_peoples;
        }

        public String getClassid2() {
            return classid2;
        }

        public String getIntro() {
            return intro;
        }

        public String getAuthor() {
            return author;
        }

        public CoverBean getCover() {
            return cover;
        }

        public String getClassid() {
            return classid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setDisplay_star(Object display_star) {
            this.display_star = display_star;
        }

        public void setCharnum(String charnum) {
            this.charnum = charnum;
        }

        public void setDisplay_star_people(Object display_star_people) {
            this.display_star_people = display_star_people;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public void setJuheclassname(String juheclassname) {
            this.juheclassname = juheclassname;
        }

        public void setJuheid(String juheid) {
            this.juheid = juheid;
        }

        public void setPoint_peoples(String point_peoples) {
            this.point_peoples = point_peoples;
        }

        public void setClassid2(String classid2) {
            this.classid2 = classid2;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        /**
         * This CoverBean is a different type from
         * WisReaderThoughtsBean.DataBean.ContentBean.CoverBean even though both hold small and
         * large strings, so one cannot be assigned to the other, and this one is not Serializable.
         */
        public static class CoverBean {

            private String small;
            private String large;

            public String getSmall() {
                return small;
            }

            public String getLarge() {
                return large;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }
    }
}
