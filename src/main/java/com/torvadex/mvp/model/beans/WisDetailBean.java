/*
 * Models a book detail response as nested mutable beans. The top level keeps a status, several
 * message strings, a cache flag, one BookBean and a list of RecommendBean, and BookBean in turn
 * holds a CoverBean and a list of ClickTags. Each getter and setter reads or writes one field
 * directly, with no conversion or validation. All six classes implement Serializable, and
 * serializing the top-level bean walks into book, recommends, their covers and the tags, so every
 * object stored in those fields must be serializable too.
 */
package com.torvadex.mvp.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here assigns defaults or builds nested beans, so unset object fields stay null and unset
 * primitives stay 0 or false. Callers need null checks before walking into book or recommends.
 */
public class WisDetailBean implements Serializable {
    /**
     * This is the fixed stream version for the top-level bean. Altering it makes previously
     * serialized detail objects fail to deserialize with InvalidClassException, while keeping it
     * lets compatible field changes still load.
     */
    private static final long serialVersionUID = 6342632050138785706L;

    /**
     * Because this is a primitive int, a bean whose status was never set reads as 0.
     */
    private int status;
    private String show_votes;
    private String author_button;
    private BookBean book;
    /**
     * The field is declared as the List interface, which is not itself Serializable. Serialization
     * succeeds only if the concrete list passed to setRecommends is serializable, along with each
     * RecommendBean in it.
     */
    private List<RecommendBean> recommends;
    private String message;
    /**
     * This is a separate field from BookBean's viptime, and nothing here copies one into the
     * other.
     */
    private String vip_time;

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    private boolean isFromCache;//是否为缓存数据
    /**
     * The field and getter share the name isFromCache, which Java allows because fields and
     * methods live in separate namespaces. The matching setter is setFromCache, following the
     * JavaBeans is/set naming for booleans.
     */
    public boolean isFromCache() {
        return isFromCache;
    }

    /**
     * The parameter is named fromCache, so the assignment reaches the field without a this.
     * qualifier.
     */
    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShow_votes() {
        return show_votes;
    }

    public void setShow_votes(String show_votes) {
        this.show_votes = show_votes;
    }

    public String getAuthor_button() {
        return author_button;
    }

    public void setAuthor_button(String author_button) {
        this.author_button = author_button;
    }

    /**
     * Returns the nested book object itself, so setters called on it change this detail bean's
     * book. It is null until setBook runs, so a chain such as getBook().getCover() needs a check
     * at each step.
     */
    public BookBean getBook() {
        return book;
    }

    public void setBook(BookBean book) {
        this.book = book;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this bean's recommendations. It is null until setRecommends runs.
     */
    public List<RecommendBean> getRecommends() {
        return recommends;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setRecommends(List<RecommendBean> recommends) {
        this.recommends = recommends;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested bean for one book. Almost every field is a String; the exceptions are views,
     * favorites, chapters and block (int), last_vipupdatetime (Object), cover (CoverBean) and
     * click_tags (List). Any numeric work on the String fields needs parsing by the caller.
     */
    public static class BookBean implements Serializable {
        /**
         * BookBean has its own fixed version, so its stream compatibility is checked independently
         * of the outer bean's.
         */
        private static final long serialVersionUID=8927379649951997375L;

        private String bid;
        private String booktype;
        /**
         * class_name, classid, class2_name and classid2 are four independent strings. Nothing here
         * keeps each name consistent with its id.
         */
        private String class_name;
        private String classid;
        private String class2_name;
        private String classid2;
        private String juheclassname;
        /**
         * Typed as BookBean.CoverBean, which is a different class from RecommendBean.CoverBean
         * despite the same simple name and fields. A cover from one cannot be passed to the
         * other's setCover.
         */
        private CoverBean cover;
        private String author;
        private String authorid;
        private String translator;
        private String bianjiid;
        private String is_boutique;
        private String systag;
        private String tags;
        private String display_star;
        private String display_star_people;
        private String point_peoples;
        /**
         * star1 through star5 and star are six independent strings. Nothing here sums them or
         * checks them against each other or against point_peoples.
         */
        private String star1;
        private String star2;
        private String star3;
        private String star4;
        private String star5;
        private String star;
        private String salenum;
        private String redticket;
        /**
         * posttime and the other time-named String fields, such as last_updatetime, wanjie_time
         * and viptime, are stored with no parsing. Their format is whatever the setter received.
         */
        private String posttime;
        private String keywords;
        private String intro;
        private String catids;
        /**
         * views, favorites and chapters are ints, so unset values read 0. Unlike a String field, a
         * setter cannot record absence with null.
         */
        private int views;
        private int favorites;
        private String firstchar;
        private int chapters;
        /**
         * Kept as one String. Nothing here parses it or ties it to the recommends list on the
         * outer bean.
         */
        private String recbookids;
        private String catename;
        private String lzinfo;
        private String last_updatechptitle;
        private String last_updatechpid;
        private String last_updatetime;
        private String lastday_salenum;
        private String lastmonth_salenum;
        private String lastweek_salenum;
        private String wanjie_time;
        private String sex_flag;
        private String viponly;
        private String charnum;
        private String totalvip_fav;
        /**
         * Declared as Object, so it can hold any value. Serializing the book fails with
         * NotSerializableException if the object stored here does not implement Serializable, and
         * readers must check its runtime type before use.
         */
        private Object last_vipupdatetime;
        private String last_vipupdatechptitle;
        private String last_vipupdatechpid;
        private String covercollection;
        private String last_vipupdatejuanid;
        private String viptime;
        private String last_updatejuanid;
        /**
         * The week, month and total counters are stored as separate strings. Nothing here derives
         * a total from the weekly or monthly values.
         */
        private String week_hit;
        private String month_hit;
        private String total_hit;
        private String week_zhuan;
        private String month_zhuan;
        private String total_zhuan;
        private String week_flower;
        private String month_flower;
        private String total_flower;
        private String week_fav;
        private String month_fav;
        private String total_fav;
        private String week_pro;
        private String month_pro;
        private String total_pro;
        private String last_adopt_chaptitle;
        private String last_adopt_updatechpid;
        private String last_adopt_updatetime;
        private String share_times;
        private String tj_name;
        private String copyright;
        private String book_rate;
        private String limit_free;
        private String ipcount;
        private String age_tags;
        private String note;
        private String shouquaninfo;
        private String tagzhcode;
        /**
         * Like recommends, this is a List of a nested bean. Serializing the book needs a
         * serializable list implementation and serializable ClickTags elements.
         */
        private List<ClickTags> click_tags;
        private String publishstatus;
        private String sourceid;
        private String doubleimgstatus;
        private String imgstatus;

        /**
         * CoverBean is nested inside BookBean with its own fixed version number. It holds two
         * string fields, small and large, with no check that either is set.
         */
        public static class CoverBean implements Serializable {
            private static final long serialVersionUID=4927135370882520327L;
            private String small;
            private String large;

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }

        /**
         * RecommendBean also has a field named bid, but neither class extends the other. Values
         * must be copied field by field to move between a book and a recommendation.
         */
        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBooktype() {
            return booktype;
        }

        public void setBooktype(String booktype) {
            this.booktype = booktype;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClass2_name() {
            return class2_name;
        }

        public void setClass2_name(String class2_name) {
            this.class2_name = class2_name;
        }

        public String getClassid2() {
            return classid2;
        }

        public void setClassid2(String classid2) {
            this.classid2 = classid2;
        }

        public String getJuheclassname() {
            return juheclassname;
        }

        public void setJuheclassname(String juheclassname) {
            this.juheclassname = juheclassname;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public String getTranslator() {
            return translator;
        }

        public void setTranslator(String translator) {
            this.translator = translator;
        }

        public String getBianjiid() {
            return bianjiid;
        }

        public void setBianjiid(String bianjiid) {
            this.bianjiid = bianjiid;
        }

        public String getIs_boutique() {
            return is_boutique;
        }

        public void setIs_boutique(String is_boutique) {
            this.is_boutique = is_boutique;
        }

        public String getSystag() {
            return systag;
        }

        public void setSystag(String systag) {
            this.systag = systag;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getDisplay_star() {
            return display_star;
        }

        public void setDisplay_star(String display_star) {
            this.display_star = display_star;
        }

        public String getDisplay_star_people() {
            return display_star_people;
        }

        public void setDisplay_star_people(String display_star_people) {
            this.display_star_people = display_star_people;
        }

        public String getPoint_peoples() {
            return point_peoples;
        }

        public void setPoint_peoples(String point_peoples) {
            this.point_peoples = point_peoples;
        }

        public String getStar1() {
            return star1;
        }

        public void setStar1(String star1) {
            this.star1 = star1;
        }

        public String getStar2() {
            return star2;
        }

        public void setStar2(String star2) {
            this.star2 = star2;
        }

        public String getStar3() {
            return star3;
        }

        public void setStar3(String star3) {
            this.star3 = star3;
        }

        public String getStar4() {
            return star4;
        }

        public void setStar4(String star4) {
            this.star4 = star4;
        }

        public String getStar5() {
            return star5;
        }

        public void setStar5(String star5) {
            this.star5 = star5;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getSalenum() {
            return salenum;
        }

        public void setSalenum(String salenum) {
            this.salenum = salenum;
        }

        public String getRedticket() {
            return redticket;
        }

        public void setRedticket(String redticket) {
            this.redticket = redticket;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCatids() {
            return catids;
        }

        public void setCatids(String catids) {
            this.catids = catids;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setFavorites(int favorites) {
            this.favorites = favorites;
        }

        public String getFirstchar() {
            return firstchar;
        }

        public void setFirstchar(String firstchar) {
            this.firstchar = firstchar;
        }

        public int getChapters() {
            return chapters;
        }

        public void setChapters(int chapters) {
            this.chapters = chapters;
        }

        public String getRecbookids() {
            return recbookids;
        }

        public void setRecbookids(String recbookids) {
            this.recbookids = recbookids;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getLzinfo() {
            return lzinfo;
        }

        public void setLzinfo(String lzinfo) {
            this.lzinfo = lzinfo;
        }

        public String getLast_updatechptitle() {
            return last_updatechptitle;
        }

        public void setLast_updatechptitle(String last_updatechptitle) {
            this.last_updatechptitle = last_updatechptitle;
        }

        public String getLast_updatechpid() {
            return last_updatechpid;
        }

        public void setLast_updatechpid(String last_updatechpid) {
            this.last_updatechpid = last_updatechpid;
        }

        public String getLast_updatetime() {
            return last_updatetime;
        }

        public void setLast_updatetime(String last_updatetime) {
            this.last_updatetime = last_updatetime;
        }

        public String getLastday_salenum() {
            return lastday_salenum;
        }

        public void setLastday_salenum(String lastday_salenum) {
            this.lastday_salenum = lastday_salenum;
        }

        public String getLastmonth_salenum() {
            return lastmonth_salenum;
        }

        public void setLastmonth_salenum(String lastmonth_salenum) {
            this.lastmonth_salenum = lastmonth_salenum;
        }

        public String getLastweek_salenum() {
            return lastweek_salenum;
        }

        public void setLastweek_salenum(String lastweek_salenum) {
            this.lastweek_salenum = lastweek_salenum;
        }

        public String getWanjie_time() {
            return wanjie_time;
        }

        public void setWanjie_time(String wanjie_time) {
            this.wanjie_time = wanjie_time;
        }

        public String getSex_flag() {
            return sex_flag;
        }

        public void setSex_flag(String sex_flag) {
            this.sex_flag = sex_flag;
        }

        public String getViponly() {
            return viponly;
        }

        public void setViponly(String viponly) {
            this.viponly = viponly;
        }

        public String getCharnum() {
            return charnum;
        }

        public void setCharnum(String charnum) {
            this.charnum = charnum;
        }

        public String getTotalvip_fav() {
            return totalvip_fav;
        }

        public void setTotalvip_fav(String totalvip_fav) {
            this.totalvip_fav = totalvip_fav;
        }

        /**
         * Returns the raw Object as stored. Callers must cast it or test its type, since nothing
         * here converts it to a string or a time.
         */
        public Object getLast_vipupdatetime() {
            return last_vipupdatetime;
        }

        public void setLast_vipupdatetime(Object last_vipupdatetime) {
            this.last_vipupdatetime = last_vipupdatetime;
        }

        public String getLast_vipupdatechptitle() {
            return last_vipupdatechptitle;
        }

        public void setLast_vipupdatechptitle(String last_vipupdatechptitle) {
            this.last_vipupdatechptitle = last_vipupdatechptitle;
        }

        public String getLast_vipupdatechpid() {
            return last_vipupdatechpid;
        }

        public void setLast_vipupdatechpid(String last_vipupdatechpid) {
            this.last_vipupdatechpid = last_vipupdatechpid;
        }

        public String getCovercollection() {
            return covercollection;
        }

        public void setCovercollection(String covercollection) {
            this.covercollection = covercollection;
        }

        public String getLast_vipupdatejuanid() {
            return last_vipupdatejuanid;
        }

        public void setLast_vipupdatejuanid(String last_vipupdatejuanid) {
            this.last_vipupdatejuanid = last_vipupdatejuanid;
        }

        public String getViptime() {
            return viptime;
        }

        public void setViptime(String viptime) {
            this.viptime = viptime;
        }

        public String getLast_updatejuanid() {
            return last_updatejuanid;
        }

        public void setLast_updatejuanid(String last_updatejuanid) {
            this.last_updatejuanid = last_updatejuanid;
        }

        public String getWeek_hit() {
            return week_hit;
        }

        public void setWeek_hit(String week_hit) {
            this.week_hit = week_hit;
        }

        public String getMonth_hit() {
            return month_hit;
        }

        public void setMonth_hit(String month_hit) {
            this.month_hit = month_hit;
        }

        public String getTotal_hit() {
            return total_hit;
        }

        public void setTotal_hit(String total_hit) {
            this.total_hit = total_hit;
        }

        public String getWeek_zhuan() {
            return week_zhuan;
        }

        public void setWeek_zhuan(String week_zhuan) {
            this.week_zhuan = week_zhuan;
        }

        public String getMonth_zhuan() {
            return month_zhuan;
        }

        public void setMonth_zhuan(String month_zhuan) {
            this.month_zhuan = month_zhuan;
        }

        public String getTotal_zhuan() {
            return total_zhuan;
        }

        public void setTotal_zhuan(String total_zhuan) {
            this.total_zhuan = total_zhuan;
        }

        public String getWeek_flower() {
            return week_flower;
        }

        public void setWeek_flower(String week_flower) {
            this.week_flower = week_flower;
        }

        public String getMonth_flower() {
            return month_flower;
        }

        public void setMonth_flower(String month_flower) {
            this.month_flower = month_flower;
        }

        public String getTotal_flower() {
            return total_flower;
        }

        public void setTotal_flower(String total_flower) {
            this.total_flower = total_flower;
        }

        public String getWeek_fav() {
            return week_fav;
        }

        public void setWeek_fav(String week_fav) {
            this.week_fav = week_fav;
        }

        public String getMonth_fav() {
            return month_fav;
        }

        public void setMonth_fav(String month_fav) {
            this.month_fav = month_fav;
        }

        public String getTotal_fav() {
            return total_fav;
        }

        public void setTotal_fav(String total_fav) {
            this.total_fav = total_fav;
        }

        public String getWeek_pro() {
            return week_pro;
        }

        public void setWeek_pro(String week_pro) {
            this.week_pro = week_pro;
        }

        public String getMonth_pro() {
            return month_pro;
        }

        public void setMonth_pro(String month_pro) {
            this.month_pro = month_pro;
        }

        public String getTotal_pro() {
            return total_pro;
        }

        public void setTotal_pro(String total_pro) {
            this.total_pro = total_pro;
        }

        public String getLast_adopt_chaptitle() {
            return last_adopt_chaptitle;
        }

        public void setLast_adopt_chaptitle(String last_adopt_chaptitle) {
            this.last_adopt_chaptitle = last_adopt_chaptitle;
        }

        public String getLast_adopt_updatechpid() {
            return last_adopt_updatechpid;
        }

        public void setLast_adopt_updatechpid(String last_adopt_updatechpid) {
            this.last_adopt_updatechpid = last_adopt_updatechpid;
        }

        public String getLast_adopt_updatetime() {
            return last_adopt_updatetime;
        }

        public void setLast_adopt_updatetime(String last_adopt_updatetime) {
            this.last_adopt_updatetime = last_adopt_updatetime;
        }

        public String getShare_times() {
            return share_times;
        }

        public void setShare_times(String share_times) {
            this.share_times = share_times;
        }

        public String getTj_name() {
            return tj_name;
        }

        public void setTj_name(String tj_name) {
            this.tj_name = tj_name;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getBook_rate() {
            return book_rate;
        }

        public void setBook_rate(String book_rate) {
            this.book_rate = book_rate;
        }

        public String getLimit_free() {
            return limit_free;
        }

        public void setLimit_free(String limit_free) {
            this.limit_free = limit_free;
        }

        public String getIpcount() {
            return ipcount;
        }

        public void setIpcount(String ipcount) {
            this.ipcount = ipcount;
        }

        public String getAge_tags() {
            return age_tags;
        }

        public void setAge_tags(String age_tags) {
            this.age_tags = age_tags;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getShouquaninfo() {
            return shouquaninfo;
        }

        public void setShouquaninfo(String shouquaninfo) {
            this.shouquaninfo = shouquaninfo;
        }

        public String getTagzhcode() {
            return tagzhcode;
        }

        public void setTagzhcode(String tagzhcode) {
            this.tagzhcode = tagzhcode;
        }

        /**
         * Hands out the stored list itself, so edits through the returned reference change this
         * book's tags. It is null until setClick_tags is called.
         */
        public List<ClickTags> getClick_tags() {
            return click_tags;
        }

        /**
         * Stores the reference as given, with no copy and no null check.
         */
        public void setClick_tags(List<ClickTags> click_tags) {
            this.click_tags = click_tags;
        }

        public String getPublishstatus() {
            return publishstatus;
        }

        public void setPublishstatus(String publishstatus) {
            this.publishstatus = publishstatus;
        }

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getDoubleimgstatus() {
            return doubleimgstatus;
        }

        public void setDoubleimgstatus(String doubleimgstatus) {
            this.doubleimgstatus = doubleimgstatus;
        }

        public String getImgstatus() {
            return imgstatus;
        }

        public void setImgstatus(String imgstatus) {
            this.imgstatus = imgstatus;
        }

        /** 1 once the reader blocked something on the book's reviews page. */
        private int block;

        /**
         * Stores any int as given. Nothing holds it to the value 1 described on the field.
         */
        public void setBlock(int block) {
            this.block = block;
        }
    }

    /**
     * Static nested bean for one recommended book. It reuses a subset of BookBean's field names
     * (bid, the class names and ids, author, the star fields, catename, charnum) but declares its
     * own copies rather than sharing a type.
     */
    public static class RecommendBean implements Serializable {
        /**
         * This fixed stream version for recommendation entries is separate from those of the
         * top-level bean and BookBean.
         */
        private static final long serialVersionUID=6342632050138785722L;

        private String bid;
        private String class_name;
        private String classid;
        private String class2_name;
        private String classid2;
        private String juheclassname;
        /**
         * Refers to RecommendBean.CoverBean, the class declared at the bottom of this bean, not
         * BookBean.CoverBean.
         */
        private CoverBean cover;
        private String author;
        /**
         * Object-typed, so values of any type may be stored here. Serialization needs them to be
         * Serializable, and readers must check the runtime type, whereas BookBean's fields with
         * the same names are Strings.
         */
        private Object display_star;
        private Object display_star_people;
        /**
         * point_peoples and star stay String here as in BookBean, while display_star beside them
         * is Object. The star-related fields therefore differ in type within this one class.
         */
        private String point_peoples;
        private String star;
        private String catename;
        private String charnum;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClass2_name() {
            return class2_name;
        }

        public void setClass2_name(String class2_name) {
            this.class2_name = class2_name;
        }

        public String getClassid2() {
            return classid2;
        }

        public void setClassid2(String classid2) {
            this.classid2 = classid2;
        }

        public String getJuheclassname() {
            return juheclassname;
        }

        public void setJuheclassname(String juheclassname) {
            this.juheclassname = juheclassname;
        }


        /**
         * Returns the shared CoverBean instance, or null when no cover was set. Changes made
         * through it alter this recommendation.
         */
        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        /**
         * Returns whatever object was stored, uncast. A caller expecting text should test it with
         * instanceof before casting.
         */
        public Object getDisplay_star() {
            return display_star;
        }

        public void setDisplay_star(Object display_star) {
            this.display_star = display_star;
        }

        public Object getDisplay_star_people() {
            return display_star_people;
        }

        public void setDisplay_star_people(Object display_star_people) {
            this.display_star_people = display_star_people;
        }

        public String getPoint_peoples() {
            return point_peoples;
        }

        public void setPoint_peoples(String point_peoples) {
            this.point_peoples = point_peoples;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getCharnum() {
            return charnum;
        }

        public void setCharnum(String charnum) {
            this.charnum = charnum;
        }

        /**
         * It has the same shape as BookBean.CoverBean but is a separate class with a different
         * serialVersionUID. The two are neither assignable to each other nor interchangeable in a
         * serialized stream.
         */
        public static class CoverBean implements Serializable {
            private static final long serialVersionUID=8927379649951997305L;
            private String small;
            private String large;

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }
    }

    /**
     * Declares no serialVersionUID, so Java serialization computes one from the class's structure.
     * Changing its fields or non-private methods usually changes that computed value, and earlier
     * serialized tags then fail to load.
     */
    public static class ClickTags implements Serializable {

        private String name;
        private String id;
        /**
         * Kept as a single String; nothing here splits or parses it.
         */
        private String bids;



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBids() {
            return bids;
        }

        public void setBids(String bids) {
            this.bids = bids;
        }



    }
}
