/*
 * Retrofit calls used while reading: ordering, unlocking and downloading chapters, listing
 * chapters, and fetching popup, coin, read time and charge information. orderChp and
 * saveautodingyue return the raw String body, so parsing is left to the caller. getChpList is the
 * only call here that emits through an Observable; the rest return a Single.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisBookCharge;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisOutPopBean;
import com.torvadex.mvp.model.beans.WisOutReadBean;
import com.torvadex.mvp.model.beans.WisReadTimeBean;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;
import com.torvadex.mvp.model.entity.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReadApiService {

    /**
     * autoorder travels as a string flag alongside the chapter being ordered.
     */
    @FormUrlEncoded
    @POST("/orderchapter")
    Single<String> orderChp(@Field("bid") String bid, @Field("chapterid") String chapterid, @Field("autoorder") String autoorder);

    /**
     * The chpid parameter is sent under the form field name chapterid.
     */
    @FormUrlEncoded
    @POST("/adajax/goldcoinunlock")
    Single<BaseEntity> unlockChapter(@Field("bid") String bid, @Field("chapterid") String chpid);

    @FormUrlEncoded
    @POST("/saveautodingyue.do")
    Single<String> saveautodingyue(@Field("bid") String bid, @Field("type") String type);

    /**
     * This endpoint takes the chapter under the field chpid, not chapterid as orderChp and
     * unlockChapter do.
     */
    @FormUrlEncoded
    @POST("/downloadchapter.do")
    Single<WisChapterBean> downloadChp(@Field("bid") String bid, @Field("chpid") String chpid);

    /**
     * Same path and fields as ContentApiService.getChapterList, but this one emits through an
     * Observable.
     */
    @FormUrlEncoded
    @POST("/getchapters.do")
    Observable<WisChaptersBean> getChpList(@Field("bid") String bid, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize, @Field("sortby") String sortby);

    /**
     * A bodyless POST; the response is parsed into WisOutReadBean.
     */
    @POST("/outread")
    Single<WisOutReadBean> outread();

    @FormUrlEncoded
    @POST("/dropOutPopUps")
    Single<WisOutPopBean> requestReviewsInfo(@Field("bid") String bid);


    /**
     * 获取解锁卡用户信息
     */
    @FormUrlEncoded
    @POST("/adajax/getgoldcoinunlock")
    Single<WisUserCoinsBean> requestUserCoinsInfo(@Field("bid") String bid);

    /**
     * 获取打开阅读页面 用户阅读的因素
     */
    @POST("/getreadtime.do")
    Single<WisReadTimeBean> getReadTime();

    /**
     *  验证章节账号
     */
    @FormUrlEncoded
    @POST("/bookajax/getbookcharge")
    Single<WisBookCharge> getBookCharge(@Field("bid") String bid);


}
