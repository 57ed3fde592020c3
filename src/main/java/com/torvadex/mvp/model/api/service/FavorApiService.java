/*
 * Retrofit calls for shelf and home screen data, each returning one parsed result. clientbanner
 * and clientRecommend post the same pageconfig field to the same path. Only their declared bean
 * types differ, so the choice of method decides how the response is parsed.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisBannerBean;
import com.torvadex.mvp.model.beans.WisChpNumBean;
import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;
import com.torvadex.mvp.model.beans.WisShelfRecommendBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FavorApiService {

    @FormUrlEncoded
    @POST("/clientbanner.do")
    Single<WisBannerBean> clientbanner(@Field("pageconfig") String pageType);

    @FormUrlEncoded
    @POST("/clientbanner.do")
    Single<WisShelfRecommendBean> clientRecommend(@Field("pageconfig") String pageType);

    /**
     * Despite its name, this only posts bids to getchapternum.do and parses the chapter counts it
     * returns.
     */
    @FormUrlEncoded
    @POST("/getchapternum.do")
    Single<WisChpNumBean> updateBook(@Field("bids") String bids);

    @FormUrlEncoded
    @POST("/listmodules")
    Single<WisReaderThoughtsBean> getReaderThoughts(@Field("pageconfig") String pageconfig);
}
