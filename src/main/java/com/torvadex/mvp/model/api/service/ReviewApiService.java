/*
 * Retrofit calls for book reviews: paged comment lists, liking and unliking an entry by log_id,
 * and a book's point list. postZan and cancelZan send the same fields and both parse into
 * WisReviewsListBean.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisPointListBean;
import com.torvadex.mvp.model.beans.WisReviewsListBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewApiService {
    @FormUrlEncoded
    @POST("/commentlists.do")
    Single<WisReviewsListBean> getComment(@Field("bid") String bid, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize
    , @Field("order") String order);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root; cancelZan does the same.
     */
    @FormUrlEncoded
    @POST("postzan")
    Single<WisReviewsListBean> postZan(@Field("type") String type, @Field("log_id") String log_id);

    @FormUrlEncoded
    @POST("cancelzan")
    Single<WisReviewsListBean> cancelZan(@Field("type") String type, @Field("log_id") String log_id);

    @FormUrlEncoded
    @POST("/pointlists.do")
    Single<WisPointListBean> getPoList(@Field("bid") String bid);



}
