/*
 * Requests one page of a book's chapter list as form fields and parses it into WisChaptersBean.
 * The page number, page size and sort order are all sent as strings.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisChaptersBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContentApiService {


    @FormUrlEncoded
    @POST("/getchapters.do")
    Single<WisChaptersBean> getChapterList(@Field("bid") String bid, @Field("pagenum") String pagenum, @Field("pagesize") String pagesize, @Field("sortby") String sortby);
}
