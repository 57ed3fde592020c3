/*
 * Retrofit calls for book data, sent as form fields. getbook emits a parsed WisDetailBean through
 * an Observable. getbooks returns the raw response body as a String.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisDetailBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BookApiService {

    @FormUrlEncoded
    @POST("/getbook.do")
    Observable<WisDetailBean> getbook(@Field("bid") String bid, @Field("show_recommends") String show_recommends, @Field("vip_time") String vip_time);

    /**
     * All requested ids travel in the one bids field.
     */
    @FormUrlEncoded
    @POST("/getbooks.do")
    Single<String> getbooks(@Field("bids") String bids);

}
