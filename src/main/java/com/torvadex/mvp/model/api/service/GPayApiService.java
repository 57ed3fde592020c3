/*
 * Posts a caller-built request body to a caller-given URL and returns the raw, unparsed response
 * body. @Url replaces the base URL for this call.
 */
package com.torvadex.mvp.model.api.service;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GPayApiService {

    @POST
    Single<ResponseBody> checkPay(@Url String url, @Body RequestBody body);
}
