/*
 * Retrofit calls for genre browsing. getCategory fetches categories with no fields. getData
 * fetches one page of entries for a given id.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.model.beans.WisGenresHeadBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GenResApiService {

    @POST("/getmincategory.do")
    Single<WisGenresHeadBean> getCategory();

    /**
     * The id and both paging values are sent as strings.
     */
    @FormUrlEncoded
    @POST("/getthirdinfobysecondid.do")
    Single<WisGenresContentBean> getData(@Field("id") String id, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize);

}
