/*
 * Models a list response: top-level login flag, an int time field, message, status, a cache key,
 * an untyped remaining-time value and a list of sections. Each section (DataBean) carries its own
 * cache key, counters and a list of ContentBean entries; each entry holds twenty fields, one being
 * a cover with two strings. Accessors pass references straight through, so lists from getData and
 * getContent are the instances that were set and edits to them change the bean. The nested classes
 * are Serializable but the outer class is not, so serializing a whole response with
 * ObjectOutputStream throws NotSerializableException.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

public class WisReaderThoughtsBean {

    private int islogin;
    /**
     * now_time is a 32-bit int, so it cannot hold any value above 2147483647.
     */
    private int now_time;
    private String message;
    private int status;
    /**
     * This cachekey and the one inside each DataBean are separate fields; nothing here keeps them
     * equal.
     */
    private String cachekey;
    /**
     * Typed as Object, so the stored value may be null, a number or a string; check its runtime
     * type before casting.
     */
    private Object cache_remain_time;
    /**
     * data stays null until setData is called, so iterating getData() without a null check throws
     * NullPointerException.
     */
    private List<DataBean> data;

    public int getIslogin() {
        return islogin;
    }

    public int getNow_time() {
        return now_time;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getCachekey() {
        return cachekey;
    }

    public Object getCache_remain_time() {
        return cache_remain_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setIslogin(int islogin) {
        this.islogin = islogin;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCachekey(String cachekey) {
        this.cachekey = cachekey;
    }

    public void setCache_remain_time(Object cache_remain_time) {
        this.cache_remain_time = cache_remain_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing a DataBean also writes content and bottom_button, so the concrete List objects
     * and every element in them must be serializable too; bottom_button's elements are untyped, so
     * nothing at compile time ensures this.
     */
    public static class DataBean implements Serializable{

        private String cachekey;
        private int m_id;
        private String m_name;
        private String css_type;
        /**
         * is_show_redticket is an int rather than a boolean, so a caller decides which values
         * count as on; it reads 0 until set.
         */
        private int is_show_redticket;
        /**
         * num is stored separately from content, and nothing here keeps it equal to
         * content.size().
         */
        private int num;
        private List<ContentBean> content;
        /**
         * Because the list is List<?>, elements read from it are only Object, and the compiler
         * allows adding nothing but null through getBottom_button().
         */
        private List<?> bottom_button;

        public String getCachekey() {
            return cachekey;
        }

        public int getM_id() {
            return m_id;
        }

        public String getM_name() {
            return m_name;
        }

        public String getCss_type() {
            return css_type;
        }

        public int getIs_show_redticket() {
            return is_show_redticket;
        }

        public int getNum() {
            return num;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public List<?> getBottom_button() {
            return bottom_button;
        }

        public void setCachekey(String cachekey) {
            this.cachekey = cachekey;
        }

        public void setM_id(int m_id) {
            this.m_id = m_id;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public void setCss_type(String css_type) {
            this.css_type = css_type;
        }

        public void setIs_show_redticket(int is_show_redticket) {
            this.is_show_redticket = is_show_redticket;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setBottom_button(List<?> bottom_button) {
            this.bottom_button = bottom_button;
        }

        /**
         * ContentBean is nested two levels deep, so outside code names it
         * WisReaderThoughtsBean.DataBean.ContentBean or imports that path.
         */
        public static class ContentBean implements Serializable{

            private String bid;
            /**
             * Like display_star_people, this Object field may hold values of any type; casts need
             * a prior instanceof check.
             */
            private Object display_star;
            private String charnum;
            private Object display_star_people;
            private String class_name;
            /**
             * star is an int here, unlike the String star in WisOutReadBean.DataBean, so a missing
             * value reads as 0 rather than null.
             */
            private int star;
            private String catename;
            private String juheclassname;
            private String class2_name;
            private String juheid;
            private String point_peoples;
            private String classid2;
            private String shupin;
            private String author;
            /**
             * CoverBean is Serializable like its parent, so a ContentBean serializes together with
             * its cover; a null cover is written as null.
             */
            private CoverBean cover;
            private String classid;
            private String lastmonth_salenum;
            private String avatar;
            private String spid;
            private String total_hit;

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

            public int getStar() {
                return star;
            }

            public String getCatename() {
                return catename;
            }

            public String getJuheclassname() {
                return juheclassname;
            }

            public String getClass2_name() {
                return class2_name;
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

            public String getShupin() {
                return shupin;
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

            public String getLastmonth_salenum() {
                return lastmonth_salenum;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSpid() {
                return spid;
            }

            public String getTotal_hit() {
                return total_hit;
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

            public void setStar(int star) {
                this.star = star;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }

            public void setJuheclassname(String juheclassname) {
                this.juheclassname = juheclassname;
            }

            public void setClass2_name(String class2_name) {
                this.class2_name = class2_name;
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

            public void setShupin(String shupin) {
                this.shupin = shupin;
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

            public void setLastmonth_salenum(String lastmonth_salenum) {
                this.lastmonth_salenum = lastmonth_salenum;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setSpid(String spid) {
                this.spid = spid;
            }

            public void setTotal_hit(String total_hit) {
                this.total_hit = total_hit;
            }

            /**
             * Importing this class by its simple name clashes with
             * WisOutReadBean.DataBean.CoverBean; use the full nested path when both appear in one
             * file.
             */
            public static class CoverBean implements Serializable{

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
}
